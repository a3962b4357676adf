/*
 * Push copies the top pose, and a scale always goes inverted into the normal matrix.
 */
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionfc;

/** Stand-in for Minecraft's MatrixStack: a stack of pose and normal matrices. */
public class class_4587 {
	private final Deque<class_4665> stack = new ArrayDeque<>();

	public class_4587() {
		stack.push(new class_4665(new Matrix4f(), new Matrix3f()));
	}

	public void method_22903() { stack.push(stack.peek().copy()); }

	public void method_22909() {
		if (stack.size() == 1) throw new IllegalStateException("Pose stack underflow");
		stack.pop();
	}

	public class_4665 method_23760() { return stack.peek(); }

	public void method_46416(float x, float y, float z) { stack.peek().position.translate(x, y, z); }

	public void method_22907(Quaternionfc rotation) {
		stack.peek().position.rotate(rotation);
		stack.peek().normal.rotate(rotation);
	}

	public void method_22905(float x, float y, float z) {
		stack.peek().position.scale(x, y, z);
		// Even a uniform scale of 2 halves the normals here; Minecraft's leaves positive uniform
		// scales out of the normal matrix.
		stack.peek().normal.scale(1 / x, 1 / y, 1 / z);
	}

	public static final class class_4665 {
		final Matrix4f position;
		final Matrix3f normal;

		class_4665(Matrix4f position, Matrix3f normal) {
			this.position = position;
			this.normal = normal;
		}

		public Matrix4f method_23761() { return position; }
		public Matrix3f method_23762() { return normal; }
		public class_4665 copy() { return new class_4665(new Matrix4f(position), new Matrix3f(normal)); }
	}
}
