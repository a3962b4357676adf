package net.minecraft;

/** Stand-in for Minecraft's Element. */
public interface class_364 {
	default boolean method_25370() { return false; }
	default void method_25365(boolean focused) {}
}
