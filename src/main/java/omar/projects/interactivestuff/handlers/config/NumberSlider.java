/*
 * Slider half of a numeric settings row. It maps a value in min..max to a 0–1 position and snaps
 * that position to step when applied. It then writes the result through set and mirrors it into
 * the companion text field and the screen's validation state.
 */
package omar.projects.interactivestuff.handlers.config;

import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.class_2561;
import net.minecraft.class_342;
import net.minecraft.class_357;

// Slider paired with the numeric text field of a settings row; both edit the same value.
class NumberSlider extends class_357 {
    final SettingsScreen screen;
    final int y;
    final int w, inputWidth;
    final Supplier<Double> get;
    final double min, max, step;
    final Consumer<Double> set;
    final String key;
    final class_342 field;

    NumberSlider(final SettingsScreen screen, final int y, final int w, final int inputWidth, final Supplier<Double> get, final double min, final double max, final double step, final Consumer<Double> set, final String key, final class_342 field) {

        super(screen.controlX(), y, w - inputWidth - 4, 20, class_2561.method_43470(SettingsScreen.format(get.get())), Math.max(0.0D, Math.min(1.0D, (get.get() - min) / (max - min))));
        this.screen = screen;
        this.y = y;
        this.w = w;
        this.inputWidth = inputWidth;
        this.get = get;
        this.min = min;
        this.max = max;
        this.step = step;
        this.set = set;
        this.key = key;
        this.field = field;
    }

    /**
     * The text field calls this after a valid entry; it moves the thumb and relabels without going
     * through method_25344.
     */
    void sync(final double number) {
        this.field_22753 = Math.max(0.0D, Math.min(1.0D, (number - this.min) / (this.max - this.min)));
        this.method_25346();
    }

    protected void method_25346() {
        this.method_25355(class_2561.method_43470(SettingsScreen.format(this.min + this.field_22753 * (this.max - this.min))));
    }

    protected void method_25344() {
        // Snaps to the nearest step from min: with min 0.1, max 4, step 0.01 and position 0.5 this
        // gives 0.1 + round(195) * 0.01 = 2.05.
        final double next = Math.max(this.min, Math.min(this.max, this.min + Math.round(this.field_22753 * (this.max - this.min) / this.step) * this.step));
        this.set.accept(next);
        // A slider move overrides any rejected text the field held, so its stored text and error
        // are dropped.
        this.screen.pendingText.remove(this.key);
        this.screen.invalid.remove(this.key);
        this.field.method_1852(SettingsScreen.format(next));
        this.method_25355(class_2561.method_43470(SettingsScreen.format(next)));
        this.screen.updateValidation();
    }

 }
