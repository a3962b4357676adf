/*
 * Fills the three registries once, when the class first loads.
 */
package net.minecraft;

/**
 * Stand-in for Minecraft's Registries, bootstrapped with a small part of the vanilla items, blocks
 * and sounds.
 */
public final class class_7923 {
	public static final class_7922<class_1792> field_41178 = new class_7922<>("air");
	public static final class_7922<class_2248> field_41175 = new class_7922<>("air");
	public static final class_2378<class_3414> field_41172 = new class_2378<>();

	static {
		for (String id : new String[] {"air", "stone", "dirt", "oak_planks", "glass", "iron_block"}) {
			class_2248 block = class_2378.method_10230(field_41175, class_2960.method_60654(id), new class_2248());
			class_2378.method_10230(field_41178, class_2960.method_60654(id), new class_1747(block));
		}
		// Bow, shield and potion get a plain class_1792 here, where Minecraft registers their own
		// item classes.
		for (String item : new String[] {"stick", "wooden_sword", "iron_sword", "diamond_sword", "iron_pickaxe", "bow", "shield", "potion", "leather_helmet"}) {
			class_2378.method_10230(field_41178, class_2960.method_60654(item), new class_1792());
		}
		for (String sound : new String[] {"block.stone.hit", "block.wood.hit", "block.metal.hit", "block.glass.break", "block.anvil.land",
				"block.note_block.bell", "entity.player.attack.strong", "entity.player.attack.weak", "entity.arrow.hit", "entity.experience_orb.pickup",
				"ambient.cave", "ui.button.click"}) {
			class_2960 id = class_2960.method_60654(sound);
			class_2378.method_10230(field_41172, id, class_3414.method_47908(id));
		}
	}

	private class_7923() {
	}
}
