package omar.projects.interactivestuff.compat;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import omar.projects.interactivestuff.handlers.config.SettingsAccess;

/**
 * The "modmenu" entrypoint: Mod Menu opens the settings screen through it.
 */
public class ModMenuIntegration implements ModMenuApi {
	@Override
	public ConfigScreenFactory<?> getModConfigScreenFactory() {
		return SettingsAccess::create;
	}
}
