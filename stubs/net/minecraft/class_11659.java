package net.minecraft;

/** Stand-in for Minecraft's OrderedRenderCommandQueue. */
public interface class_11659 extends class_11785 {
	class_11785 method_73529(int order);

	@FunctionalInterface
	interface class_11660 {
		void render(class_4587.class_4665 matricesEntry, class_4588 vertexConsumer);
	}
}
