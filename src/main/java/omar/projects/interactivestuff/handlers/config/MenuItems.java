package omar.projects.interactivestuff.handlers.config;

import net.minecraft.class_1792;
import net.minecraft.class_1799;

/**
 * Item stacks drawn as row icons by the settings screen.
 */
final class MenuItems {

    private MenuItems() {}

    /**
     * A fresh single stack of item, used only for drawing.
     */
    static class_1799 stack(class_1792 item) {
        return new class_1799(item);
    }
}
