package net.minecraft;

/** Stand-in for Minecraft's Entity: an id, a world and a position. */
public class class_1297 implements class_11566 {
	private static int nextId;
	private final int id = nextId++;
	private final class_1937 world;
	private final class_243 pos;

	public class_1297(class_1937 world, class_243 pos) {
		this.world = world;
		this.pos = pos;
	}

	public int method_5628() { return id; }
	@Override public class_1937 method_73183() { return world; }
	public class_243 method_73189() { return pos; }
}
