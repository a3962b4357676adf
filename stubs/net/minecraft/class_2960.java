package net.minecraft;

/** Stand-in for Minecraft's Identifier: "namespace:path", namespace "minecraft" when left out. */
public final class class_2960 implements Comparable<class_2960> {
	private final String namespace, path;

	private class_2960(String namespace, String path) {
		if (!namespace.matches("[a-z0-9_.-]+") || !path.matches("[a-z0-9/._-]+")) throw new IllegalArgumentException("Non [a-z0-9/._-] character in identifier: " + namespace + ":" + path);
		this.namespace = namespace;
		this.path = path;
	}

	public static class_2960 method_60654(String id) {
		int colon = id.indexOf(':');
		// A leading colon, as in ":stone", throws here because the namespace is empty, while
		// Minecraft reads it as minecraft:stone.
		return colon < 0 ? new class_2960("minecraft", id) : new class_2960(id.substring(0, colon), id.substring(colon + 1));
	}

	public static class_2960 method_60655(String namespace, String path) {
		return new class_2960(namespace, path);
	}

	public String method_12836() { return namespace; }
	public String method_12832() { return path; }

	@Override public String toString() { return namespace + ":" + path; }
	@Override public boolean equals(Object other) { return other instanceof class_2960 id && id.namespace.equals(namespace) && id.path.equals(path); }
	@Override public int hashCode() { return 31 * namespace.hashCode() + path.hashCode(); }
	@Override public int compareTo(class_2960 other) { int order = path.compareTo(other.path); return order != 0 ? order : namespace.compareTo(other.namespace); }
}
