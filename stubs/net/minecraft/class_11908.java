package net.minecraft;

/** Stand-in for Minecraft's KeyInput. */
public record class_11908(int key, int scancode, int modifiers) implements class_11907 {
	@Override public int method_74228() { return key; }
}
