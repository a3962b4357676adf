package omar.projects.interactivestuff.compat;

import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_7923;

/**
 * Registry lookups whose calls change between Minecraft versions.
 */
public final class MinecraftRegistries {
	private MinecraftRegistries() {
	}

	/**
	 * The registered sound with this id, or null when there is none.
	 */
	public static class_3414 sound(class_2960 id) {
		return class_7923.field_41172.method_63535(id);
	}
}
