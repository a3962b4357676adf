package net.minecraft;

/** Stand-in for Minecraft's Direction, with the faces used here. */
public enum class_2350 {
	field_11036,
	field_11035
}
