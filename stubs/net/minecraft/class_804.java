package net.minecraft;

import org.joml.Quaternionf;
import org.joml.Vector3f;
import org.joml.Vector3fc;

/** Stand-in for Minecraft's Transformation of an item model: rotation in degrees, translation, scale. */
public record class_804(Vector3fc comp_3747, Vector3fc comp_3748, Vector3fc comp_3749) {
	public static final class_804 field_4284 = new class_804(new Vector3f(), new Vector3f(), new Vector3f(1, 1, 1));

	/** A left hand mirrors the model: x translation and y/z rotation are negated. */
	public void method_23075(boolean leftHanded, class_4587.class_4665 pose) {
		if (this == field_4284) return;
		float sign = leftHanded ? -1 : 1;
		Quaternionf rotation = new Quaternionf().rotationXYZ((float) Math.toRadians(comp_3747.x()),
				(float) Math.toRadians(sign * comp_3747.y()), (float) Math.toRadians(sign * comp_3747.z()));
		pose.method_23761().translate(sign * comp_3748.x(), comp_3748.y(), comp_3748.z()).rotate(rotation).scale(comp_3749.x(), comp_3749.y(), comp_3749.z());
		pose.method_23762().rotate(rotation);
	}
}
