package net.minecraft;

/** Stand-in for Minecraft's Text: plain strings only. */
public interface class_2561 {
	String getString();

	static class_5250 method_43470(String text) { return new class_5250(text, class_2583.field_24360); }
	static class_5250 method_43473() { return method_43470(""); }
}
