/*
 * Keeps a widget's bounds, text, tooltip and flags as plain fields for callers to read.
 */
package net.minecraft;

/** Stand-in for Minecraft's ClickableWidget: bounds, message, tooltip and state, drawn by nothing. */
public abstract class class_339 implements class_364 {
	private int x, y;
	private final int width, height;
	private class_2561 message;
	private class_7919 tooltip;
	private boolean hovered, focused;
	public boolean field_22763 = true;
	protected float field_22765 = 1;

	protected class_339(int x, int y, int width, int height, class_2561 message) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.message = message;
	}

	public int method_46426() { return x; }
	public int method_46427() { return y; }
	public int method_25368() { return width; }
	public int method_25364() { return height; }
	public void method_46421(int x) { this.x = x; }
	public void method_25350(float alpha) { this.field_22765 = alpha; }
	public void method_25355(class_2561 message) { this.message = message; }
	public class_2561 method_25369() { return message; }
	public void method_47400(class_7919 tooltip) { this.tooltip = tooltip; }
	/** The stand-in's own getter, for the host's printout. */
	public class_7919 tooltip() { return tooltip; }
	public boolean method_49606() { return hovered; }
	public boolean method_25367() { return hovered || focused; }
	@Override public boolean method_25370() { return focused; }
	@Override public void method_25365(boolean focused) { this.focused = focused; }

	public void method_25394(class_332 context, int mouseX, int mouseY, float deltaTicks) {
		// Only the hover flag is updated; Minecraft's render also draws the widget.
		hovered = mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
	}
}
