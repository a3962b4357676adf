package net.minecraft;

import org.joml.Vector3f;

/**
 * Stand-in for Minecraft's ItemModelManager. Every item resolves to one flat layer of four quads,
 * numbered by depth, with tint indices -1, 0, 1, 0; the potion and the leather helmet carry tints;
 * the shield has a special renderer instead of quads. No model files are read.
 */
public class class_10442 {
	private static final class_804 HELD = new class_804(new Vector3f(0, 0, 0), new Vector3f(0, 0.2f, 0.1f), new Vector3f(0.68f, 0.68f, 0.68f));
	private static final int[] TINT_INDICES = {-1, 0, 1, 0};

	public void method_65598(class_10444 state, class_1799 stack, class_811 displayContext, class_1937 world, class_11566 heldItemContext, int seed) {
		state.method_65605();
		if (stack.method_7960()) return;
		state.field_55337 = displayContext;
		class_2960 id = class_7923.field_41178.method_10221(stack.method_7909());
		class_10444.class_10446 layer = state.method_65601();
		layer.method_67993(HELD);
		if (id.method_12832().equals("shield")) {
			layer.method_65617(new ShieldRenderer(), id);
			return;
		}
		layer.method_67992(new class_1921("cutout[" + id.method_12836() + ":textures/item/" + id.method_12832() + ".png]"));
		for (int i = 0; i < TINT_INDICES.length; i++) {
			Vector3f corner = new Vector3f(0, 0, i / 16f);
			layer.method_67997().add(new class_777(corner, corner, corner, corner, 0, 0, 0, 0, TINT_INDICES[i], class_2350.field_11035, null, true, 0));
		}
		if (id.method_12832().equals("potion") || id.method_12832().equals("leather_helmet")) {
			int[] tints = layer.method_65613(2);
			tints[0] = 0xFF3F76E4;
			tints[1] = 0xFFA06540;
		}
	}

	/** Draws the shield as one custom quad. */
	private static final class ShieldRenderer implements class_10515<class_2960> {
		@Override
		public void method_65694(class_2960 data, class_811 displayContext, class_4587 matrices, class_11659 queue, int light, int overlay, boolean glint, int outlineColor) {
			queue.method_73483(matrices, new class_1921("entity_solid[" + data + "]"), (pose, vertices) -> {
				vertices.method_56824(pose, 0, 0, 0);
				vertices.method_56824(pose, 0, 1, 0);
				vertices.method_56824(pose, 1, 1, 0);
				vertices.method_56824(pose, 1, 0, 0);
			});
		}

		@Override
		public class_2960 method_65695(class_1799 stack) {
			return class_7923.field_41178.method_10221(stack.method_7909());
		}
	}
}
