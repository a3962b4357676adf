package net.minecraft;

/** Stand-in for Minecraft's HeldItemContext: what holds an item that is rendered. */
public interface class_11566 {
	class_1937 method_73183();
}
