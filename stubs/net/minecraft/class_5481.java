package net.minecraft;

/** Stand-in for Minecraft's OrderedText: a line ready to draw. */
public interface class_5481 {
}
