package net.minecraft;

/** Stand-in for Minecraft's ResourcePackProfile. */
public class class_3288 {
	private final class_2561 displayName;

	public class_3288(class_2561 displayName) {
		this.displayName = displayName;
	}

	public class_2561 method_14457() { return displayName; }
}
