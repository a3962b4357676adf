package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.pipeline.RenderPipeline;

/**
 * Stand-in for Minecraft's DrawContext: nothing is rasterised; texts, items, tooltips and textures
 * are recorded in draw order (fills are only counted), so the host can print them.
 */
public class class_332 {
	public final List<String> drawn = new ArrayList<>();
	public int fills;

	public void method_25294(int x1, int y1, int x2, int y2, int color) {
		fills++;
	}

	public void method_51433(class_327 textRenderer, String text, int x, int y, int color, boolean shadow) {
		drawn.add(String.format("text (%d, %d) #%08X \"%s\"", x, y, color, text));
	}

	public void method_51427(class_1799 stack, int x, int y) {
		drawn.add(String.format("item (%d, %d) %s", x, y, stack.method_7909()));
	}

	public void method_51447(class_327 textRenderer, List<? extends class_5481> lines, int x, int y) {
		drawn.add(String.format("tooltip (%d, %d) \"%s\"", x, y, String.join("\\n", lines.stream().map(Object::toString).toList())));
	}

	public void method_25290(RenderPipeline pipeline, class_2960 sprite, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
		drawn.add(String.format("texture (%d, %d) %dx%d %s", x, y, width, height, sprite));
	}
}
