/*
 * Fabric client entrypoint that loads the settings into the shared ConfigHandler.INSTANCE and
 * hooks the client's reloadable resource manager, so each resource reload rebuilds the scripts
 * from the new resources and empties the item and particle render caches.
 */
package omar.projects.interactivestuff;

import net.fabricmc.api.ClientModInitializer;
import net.minecraft.class_310;
import net.minecraft.class_3304;
import net.minecraft.class_4013;

import omar.projects.interactivestuff.handlers.config.ConfigHandler;
import omar.projects.interactivestuff.render.MinecraftItemRenderer;
import omar.projects.interactivestuff.render.MinecraftParticleRenderer;
import omar.projects.interactivestuff.scripts.ScriptInterpreter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class IS implements ClientModInitializer {
	public static final Logger LOGGER = LoggerFactory.getLogger("InteractiveStuff");

	/**
	 * Loads the config, then reloads the scripts and drops the render caches on every resource
	 * reload.
	 */
	@Override
	public void onInitializeClient() {
		// INSTANCE is final, so the loaded values are copied into it rather than replacing the
		// object.
		ConfigHandler.INSTANCE.copyFrom(ConfigHandler.load());
		((class_3304) class_310.method_1551().method_1478()).method_14477((class_4013) manager -> {
			ScriptInterpreter.reload(manager);
			MinecraftItemRenderer.clearCaches();
			MinecraftParticleRenderer.clearCaches();
		});
		LOGGER.info("InteractiveStuff initialized");
	}
}
