package net.minecraft;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.joml.Vector3f;

/**
 * Stand-in for Minecraft's OrderedRenderCommandQueueImpl: nothing reaches a GPU; each submission is
 * recorded as a line of text (custom geometry is run against a vertex counter), so the host can
 * print a frame.
 */
public class class_11661 implements class_11659 {
	public final List<String> submitted = new ArrayList<>();

	@Override
	public class_11785 method_73529(int order) {
		// The order is ignored, so every submission lands in this one list, while Minecraft keeps
		// a separate batch for each order.
		return this;
	}

	@Override
	public void method_73480(class_4587 matrices, class_811 displayContext, int light, int overlay, int outlineColors, int[] tintLayers,
			List<class_777> quads, class_1921 renderLayer, class_10444.class_10445 glintType) {
		// The stand-in item models number their quads by depth (see class_10442).
		List<Integer> indices = quads.stream().map(quad -> Math.round(quad.comp_5238().z() * 16)).toList();
		List<Integer> tintIndices = quads.stream().map(class_777::comp_3722).toList();
		Vector3f translation = matrices.method_23760().method_23761().getTranslation(new Vector3f());
		submitted.add(String.format(Locale.ROOT, "item %s quads %s tint indices %s tints %s layer %s glint %s light %d at (%.3f, %.3f, %.3f)",
				displayContext.method_67675() ? "left hand" : "right hand", indices, tintIndices, hex(tintLayers), renderLayer,
				new String[] {"none", "standard", "special"}[glintType.ordinal()], light, translation.x, translation.y, translation.z));
	}

	@Override
	public void method_73483(class_4587 matrices, class_1921 renderLayer, class_11659.class_11660 customRenderer) {
		List<Vector3f> vertices = new ArrayList<>();
		customRenderer.render(matrices.method_23760().copy(), new class_4588() {
			@Override public class_4588 method_56824(class_4587.class_4665 pose, float x, float y, float z) { vertices.add(pose.method_23761().transformPosition(x, y, z, new Vector3f())); return this; }
			@Override public class_4588 method_39415(int argb) { return this; }
			@Override public class_4588 method_22913(float u, float v) { return this; }
			@Override public class_4588 method_60803(int light) { return this; }
		});
		StringBuilder line = new StringBuilder("custom layer " + renderLayer + " quads " + vertices.size() / 4);
		for (int i = 0; i + 3 < vertices.size(); i += 4) {
			Vector3f center = new Vector3f(vertices.get(i)).add(vertices.get(i + 2)).mul(0.5f);
			line.append(String.format(Locale.ROOT, " (%.2f, %.2f, %.2f)", center.x, center.y, center.z));
		}
		submitted.add(line.toString());
	}

	private static String hex(int[] tints) {
		return Arrays.stream(tints).mapToObj(tint -> String.format("%08X", tint)).toList().toString();
	}
}
