package net.minecraft;

/**
 * Stand-in for Minecraft's SoundCategory, with the categories that are used here (MASTER, PLAYERS
 * and AMBIENT).
 */
public enum class_3419 {
	field_15250,
	field_15248,
	field_15256
}
