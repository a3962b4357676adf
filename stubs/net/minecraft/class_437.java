/*
 * Screens here have no background and no separate drawables list.
 */
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Minecraft's Screen: a list of child widgets, one of them focused. */
public abstract class class_437 implements class_364 {
	protected final class_2561 field_22785;
	protected class_310 field_22787;
	public int field_22789, field_22790;
	protected class_327 field_22793;
	private final List<class_364> children = new ArrayList<>();
	private class_364 focused;

	protected class_437(class_2561 title) {
		this.field_22785 = title;
	}

	public class_2561 method_25440() { return field_22785; }

	public final void method_25423(int width, int height) {
		field_22787 = class_310.method_1551();
		field_22793 = field_22787.field_1772;
		field_22789 = width;
		field_22790 = height;
		method_37067();
		method_25426();
	}

	protected void method_25426() {
	}

	protected <T extends class_364> T method_37063(T child) {
		children.add(child);
		return child;
	}

	protected void method_37066(class_364 child) {
		children.remove(child);
		if (focused == child) method_25395(null);
	}

	protected void method_37067() {
		children.clear();
		focused = null;
	}

	public List<? extends class_364> method_25396() { return children; }
	public class_364 method_25399() { return focused; }

	public void method_25395(class_364 focused) {
		if (this.focused != null) this.focused.method_25365(false);
		this.focused = focused;
		if (focused != null) focused.method_25365(true);
	}

	public void method_25419() {
		field_22787.method_1507(null);
	}

	public void method_25394(class_332 context, int mouseX, int mouseY, float deltaTicks) {
		for (class_364 child : children) if (child instanceof class_339 widget) widget.method_25394(context, mouseX, mouseY, deltaTicks);
	}

	/**
	 * Always false; Minecraft's passes scrolls on to the child under the cursor.
	 */
	public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
		return false;
	}
}
