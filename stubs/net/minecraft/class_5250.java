/*
 * One literal string with no siblings; the style is kept but not readable.
 */
package net.minecraft;

import java.util.function.UnaryOperator;

/** Stand-in for Minecraft's MutableText. */
public final class class_5250 implements class_2561, class_5481 {
	private final String text;
	private class_2583 style;

	class_5250(String text, class_2583 style) {
		this.text = text;
		this.style = style;
	}

	public class_5250 method_27694(UnaryOperator<class_2583> styleUpdater) {
		style = styleUpdater.apply(style);
		return this;
	}

	@Override public String getString() { return text; }
	@Override public String toString() { return text; }
}
