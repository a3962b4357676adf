package net.minecraft;

/** Stand-in for Minecraft's Sound: the resolved sound file of a played sound. */
public class class_1111 {
	private final class_2960 id;

	public class_1111(class_2960 id) {
		this.id = id;
	}
}
