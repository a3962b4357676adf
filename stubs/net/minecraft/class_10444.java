package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Minecraft's ItemRenderState: the resolved layers of one item model. */
public class class_10444 {
	class_811 field_55337 = class_811.field_4315;
	private int field_55339;
	private class_10446[] field_55340 = new class_10446[] {new class_10446()};

	public void method_65605() {
		field_55339 = 0;
		field_55337 = class_811.field_4315;
	}

	public class_10446 method_65601() {
		if (field_55339 == field_55340.length) {
			class_10446[] grown = new class_10446[field_55340.length * 2];
			System.arraycopy(field_55340, 0, grown, 0, field_55340.length);
			field_55340 = grown;
		}
		if (field_55340[field_55339] == null) field_55340[field_55339] = new class_10446();
		class_10446 layer = field_55340[field_55339++];
		layer.method_65612();
		return layer;
	}

	public void method_65604(class_4587 matrices, class_11659 queue, int light, int overlay, int outlineColor) {
		for (int i = 0; i < field_55339; i++) field_55340[i].method_65614(matrices, queue, light, overlay, outlineColor);
	}

	public enum class_10445 {
		field_55341,
		field_55342,
		field_55343
	}

	public class class_10446 {
		private class_1921 field_55347;
		private class_10445 field_55348 = class_10445.field_55341;
		private int[] field_55349 = new int[0];
		private class_10515<Object> field_55350;
		private Object field_55351;
		private class_804 field_56967 = class_804.field_4284;
		private final List<class_777> field_56964 = new ArrayList<>();

		public void method_65612() {
			field_55347 = null;
			field_55348 = class_10445.field_55341;
			field_55349 = new int[0];
			field_55350 = null;
			field_55351 = null;
			field_56967 = class_804.field_4284;
			field_56964.clear();
		}

		public List<class_777> method_67997() { return field_56964; }
		public void method_67992(class_1921 renderLayer) { field_55347 = renderLayer; }
		public void method_65615(class_10445 glint) { field_55348 = glint; }
		public void method_67993(class_804 transform) { field_56967 = transform; }

		public int[] method_65613(int count) {
			field_55349 = new int[count];
			return field_55349;
		}

		@SuppressWarnings("unchecked")
		public <T> void method_65617(class_10515<T> renderer, T data) {
			field_55350 = (class_10515<Object>) renderer;
			field_55351 = data;
		}

		public void method_65614(class_4587 matrices, class_11659 queue, int light, int overlay, int outlineColor) {
			matrices.method_22903();
			field_56967.method_23075(field_55337.method_67675(), matrices.method_23760());
			if (field_55350 != null) {
				field_55350.method_65694(field_55351, field_55337, matrices, queue, light, overlay, field_55348 != class_10445.field_55341, outlineColor);
			} else {
				queue.method_73480(matrices, field_55337, light, overlay, outlineColor, field_55349, field_56964, field_55347, field_55348);
			}
			matrices.method_22909();
		}
	}
}
