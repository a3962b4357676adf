package omar.projects.interactivestuff.handlers.config;

import net.minecraft.class_437;

import omar.projects.interactivestuff.objects.InteractionMaterial;

/**
 * Entry points of the settings screen for code outside this package.
 */
public final class SettingsAccess {
    private SettingsAccess() {
    }

    public static class_437 create(class_437 parent) {
        return new InteractiveSettingsScreen(parent);
    }

    /**
     * Plays a material's sound at its base pitch, as a hit would.
     */
    public static void preview(InteractionMaterial material) {
        material.play(null);
    }
}
