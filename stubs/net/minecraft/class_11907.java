package net.minecraft;

/** Stand-in for Minecraft's AbstractInput. */
public interface class_11907 {
	int method_74228();
}
