/*
 * Keeps the text with no cursor, so a write either replaces all of it or appends.
 */
package net.minecraft;

import java.util.function.Consumer;

/**
 * Stand-in for Minecraft's TextFieldWidget. Focusing selects the whole text, and write replaces the
 * selection (or appends), as typing does.
 */
public class class_342 extends class_339 {
	private String text = "";
	private int maxLength = 32, editableColor = 0xFFE0E0E0;
	private boolean editable = true, selected;
	private Consumer<String> changedListener;
	private class_2561 placeholder;

	public class_342(class_327 textRenderer, int x, int y, int width, int height, class_2561 message) {
		super(x, y, width, height, message);
	}

	/**
	 * Unlike Minecraft's, a shorter limit leaves the current text uncut until it is next set.
	 */
	public void method_1880(int maxLength) { this.maxLength = maxLength; }
	public String method_1882() { return text; }
	public void method_47404(class_2561 placeholder) { this.placeholder = placeholder; }
	public void method_1863(Consumer<String> changedListener) { this.changedListener = changedListener; }
	public void method_1868(int color) { this.editableColor = color; }
	public int editableColor() { return editableColor; }
	public void method_1888(boolean editable) { this.editable = editable; }

	public void method_1852(String text) {
		this.text = text.length() > maxLength ? text.substring(0, maxLength) : text;
		selected = false;
		if (changedListener != null) changedListener.accept(this.text);
	}

	public void method_1867(String typed) {
		if (!editable) return;
		String next = selected ? typed : text + typed;
		method_1852(next.length() > maxLength ? next.substring(0, maxLength) : next);
	}

	@Override
	public void method_25365(boolean focused) {
		super.method_25365(focused);
		selected = focused;
	}
}
