/*
 * Declares only four of the vertex setters.
 */
package net.minecraft;

/** Stand-in for Minecraft's VertexConsumer. */
public interface class_4588 {
	class_4588 method_56824(class_4587.class_4665 pose, float x, float y, float z);
	class_4588 method_39415(int argb);
	class_4588 method_22913(float u, float v);
	class_4588 method_60803(int light);
}
