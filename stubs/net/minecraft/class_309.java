package net.minecraft;

/**
 * Stand-in for Minecraft's Keyboard; the game's own key bindings are not rebuilt, so a key event
 * does nothing here beyond reaching the mixins.
 */
public class class_309 {
	public void method_1466(long window, int action, class_11908 input) {
	}
}
