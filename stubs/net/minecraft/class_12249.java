package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Minecraft's RenderLayers: one layer per kind and texture. */
public final class class_12249 {
	private static final Map<String, class_1921> LAYERS = new HashMap<>();

	private class_12249() {
	}

	private static class_1921 layer(String kind, class_2960 texture) {
		return LAYERS.computeIfAbsent(kind + "[" + texture + "]", class_1921::new);
	}

	public static class_1921 method_76022(class_2960 texture) { return layer("text", texture); }
	public static class_1921 method_76028(class_2960 texture) { return layer("text_see_through", texture); }
}
