package net.minecraft;

/** Stand-in for Minecraft's RenderLayer: a name. */
public class class_1921 {
	private final String name;

	public class_1921(String name) {
		this.name = name;
	}

	@Override public String toString() { return name; }
}
