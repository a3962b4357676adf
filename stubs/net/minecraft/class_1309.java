package net.minecraft;

/** Stand-in for Minecraft's LivingEntity: a right-handed holder of two stacks. */
public class class_1309 extends class_1297 {
	private class_1799 mainHand = class_1799.field_8037, offHand = class_1799.field_8037;

	public class_1309(class_1937 world, class_243 pos) {
		super(world, pos);
	}

	/**
	 * Always the right arm in this stub; in the game the main arm depends on the entity, and a
	 * player's follows its settings.
	 */
	public class_1306 method_6068() { return class_1306.field_6183; }
	public class_1799 method_6047() { return mainHand; }
	public class_1799 method_6079() { return offHand; }

	/**
	 * Only stores the stack; the game equips it through the hand's equipment slot.
	 */
	public void method_6122(class_1268 hand, class_1799 stack) {
		if (hand == class_1268.field_5808) mainHand = stack;
		else offHand = stack;
	}
}
