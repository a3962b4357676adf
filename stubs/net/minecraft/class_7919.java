package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Minecraft's Tooltip. */
public final class class_7919 {
	public final class_2561 field_41102;

	private class_7919(class_2561 content) {
		this.field_41102 = content;
	}

	public static class_7919 method_47407(class_2561 content) { return new class_7919(content); }

	/** One line per line break; the stand-in does not wrap by width. */
	public static List<class_5481> method_47406(class_310 client, class_2561 content) {
		List<class_5481> lines = new ArrayList<>();
		for (String line : content.getString().split("\n", -1)) lines.add(class_2561.method_43470(line));
		return lines;
	}
}
