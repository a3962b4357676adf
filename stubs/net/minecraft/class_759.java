/*
 * Draws held items at a fixed offset per side, with no arm, swing or equip animation, unlike
 * Minecraft's.
 */
package net.minecraft;

/**
 * Stand-in for Minecraft's HeldItemRenderer: draws each non-empty hand's stack in first person, at
 * the hand's place in view space.
 */
public class class_759 {
	private final class_10442 field_55548;
	private final class_10444 itemRenderState = new class_10444();

	public class_759(class_10442 itemModelManager) {
		this.field_55548 = itemModelManager;
	}

	public void method_3233(class_1309 entity, class_1799 stack, class_811 displayContext, class_4587 matrices, class_11659 queue, int light) {
		if (stack.method_7960()) return;
		field_55548.method_65598(itemRenderState, stack, displayContext, entity.method_73183(), entity, entity.method_5628() + displayContext.ordinal());
		itemRenderState.method_65604(matrices, queue, light, class_4608.field_21444, 0);
	}

	/**
	 * tickProgress is ignored here.
	 */
	public void method_22976(float tickProgress, class_4587 matrices, class_11659 queue, class_746 player, int light) {
		boolean rightHanded = player.method_6068() == class_1306.field_6183;
		renderHand(player, player.method_6047(), rightHanded ? class_811.field_4322 : class_811.field_4321, matrices, queue, light);
		renderHand(player, player.method_6079(), rightHanded ? class_811.field_4321 : class_811.field_4322, matrices, queue, light);
	}

	private void renderHand(class_746 player, class_1799 stack, class_811 displayContext, class_4587 matrices, class_11659 queue, int light) {
		if (stack.method_7960()) return;
		matrices.method_22903();
		matrices.method_46416(displayContext.method_67675() ? -0.56f : 0.56f, -0.52f, -0.72f);
		method_3233(player, stack, displayContext, matrices, queue, light);
		matrices.method_22909();
	}
}
