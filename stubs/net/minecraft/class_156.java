package net.minecraft;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Stand-in for Minecraft's Util: the operating system opens nothing, it records the request. */
public final class class_156 {
	private static final class_158 OS = new class_158();

	private class_156() {
	}

	public static class_158 method_668() { return OS; }

	public static final class class_158 {
		public final List<String> opened = new ArrayList<>();

		public void method_672(File file) { opened.add(file.getAbsolutePath()); }
	}
}
