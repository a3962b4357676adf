package net.minecraft;

/** Stand-in for Minecraft's GameRenderer: its camera and first-person renderer. */
public class class_757 {
	private final class_4184 camera = new class_4184();
	public final class_759 field_4012;

	public class_757(class_10442 itemModelManager) {
		this.field_4012 = new class_759(itemModelManager);
	}

	public class_4184 method_19418() { return camera; }
}
