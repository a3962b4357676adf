/*
 * Static wrappers for client calls whose names shift between Minecraft versions, so only this
 * class needs editing when they move.
 */
package omar.projects.interactivestuff.compat;

import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_4184;
import net.minecraft.class_437;

/**
 * Client calls whose names or owners change between Minecraft versions.
 */
public final class MinecraftAccess {
	/**
	 * Holds only static helpers and is never instantiated.
	 */
	private MinecraftAccess() {
	}

	public static class_4184 camera(class_310 client) {
		return client.field_1773.method_19418();
	}

	public static class_243 cameraPosition(class_4184 camera) {
		return camera.method_19326();
	}

	public static void openScreen(class_310 client, class_437 screen) {
		client.method_1507(screen);
	}
}
