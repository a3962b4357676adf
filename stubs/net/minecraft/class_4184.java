package net.minecraft;

import org.joml.Quaternionf;

/** Stand-in for Minecraft's Camera: at the focused entity's eyes, looking along its yaw and pitch. */
public class class_4184 {
	private class_243 pos = new class_243(0, 0, 0);
	private final Quaternionf rotation = new Quaternionf();

	/** The stand-in's own update, from the host. */
	public void update(class_1297 focusedEntity, float yaw, float pitch) {
		class_243 feet = focusedEntity.method_73189();
		pos = new class_243(feet.field_1352, feet.field_1351 + 1.62, feet.field_1350);
		rotation.rotationYXZ((float) Math.PI - (float) Math.toRadians(yaw), (float) -Math.toRadians(pitch), 0);
	}

	public class_243 method_19326() { return pos; }
	public Quaternionf method_23767() { return rotation; }
}
