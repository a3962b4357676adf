package net.minecraft;

import java.util.List;

/** Stand-in for Minecraft's RenderCommandQueue. */
public interface class_11785 {
	void method_73480(class_4587 matrices, class_811 displayContext, int light, int overlay, int outlineColors, int[] tintLayers,
			List<class_777> quads, class_1921 renderLayer, class_10444.class_10445 glintType);

	void method_73483(class_4587 matrices, class_1921 renderLayer, class_11659.class_11660 customRenderer);
}
