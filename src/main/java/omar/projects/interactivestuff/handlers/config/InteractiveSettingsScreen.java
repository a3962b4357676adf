package omar.projects.interactivestuff.handlers.config;

import net.minecraft.class_10799;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_437;

/**
 * The settings screen as Minecraft draws it: the surface, then the widgets, then the navigation
 * labels and icons on top, all through a Painter over the DrawContext.
 */
final class InteractiveSettingsScreen extends SettingsScreen {
    InteractiveSettingsScreen(class_437 parent) {
        super(parent);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float deltaTicks) {
        Painter painter = new Painter() {
            @Override public void fill(int left, int top, int right, int bottom, int color) { context.method_25294(left, top, right, bottom, color); }
            @Override public void text(String text, int x, int y, int color) { context.method_51433(field_22793, text, x, y, color, false); }
            @Override public void item(class_1799 stack, int x, int y) { context.method_51427(stack, x, y); }
            // Runs after the item stacks were drawn, so it lands in front of them.
            @Override public void foreground(Runnable action) { action.run(); }
            @Override public void tooltip(String text, int x, int y) { context.method_51447(field_22793, tooltipLines(text), x, y); }
            @Override public void texture(class_2960 texture, int x, int y, int width, int height) {
                context.method_25290(class_10799.field_56883, texture, x, y, 0, 0, width, height, width, height);
            }
        };
        drawSurface(painter, mouseX, mouseY);
        super.method_25394(context, mouseX, mouseY, deltaTicks);
        drawNavigation(painter);
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        return scrollContent(mouseX, mouseY, verticalAmount) || super.method_25401(mouseX, mouseY, horizontalAmount, verticalAmount);
    }
}
