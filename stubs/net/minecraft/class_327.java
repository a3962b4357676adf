package net.minecraft;

/** Stand-in for Minecraft's TextRenderer: every character is 6 pixels wide. */
public class class_327 {
	public final int field_2000 = 9;

	public int method_1727(String text) { return text.length() * 6; }

	public String method_27523(String text, int width) { return text.substring(0, Math.max(0, Math.min(text.length(), width / 6))); }
}
