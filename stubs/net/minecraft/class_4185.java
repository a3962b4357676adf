/*
 * The default narration is the plain message text, not Minecraft's standard button narration.
 */
package net.minecraft;

import java.util.function.Supplier;

/** Stand-in for Minecraft's ButtonWidget. */
public class class_4185 extends class_4264 {
	private final class_4241 onPress;
	private final class_7841 narration;

	protected class_4185(int x, int y, int width, int height, class_2561 message, class_4241 onPress, class_7841 narration) {
		super(x, y, width, height, message);
		this.onPress = onPress;
		this.narration = narration;
	}

	public static class_7840 method_46430(class_2561 message, class_4241 onPress) {
		return new class_7840(message, onPress);
	}

	@Override public void method_25306(class_11907 input) { onPress.onPress(this); }

	/**
	 * The narration supplier gets only the message's string, where Minecraft's passes its button
	 * narration.
	 */
	public class_5250 method_25360() { return narration.createNarrationMessage(() -> class_2561.method_43470(method_25369().getString())); }

	@FunctionalInterface
	public interface class_4241 {
		void onPress(class_4185 button);
	}

	@FunctionalInterface
	public interface class_7841 {
		class_5250 createNarrationMessage(Supplier<class_5250> textSupplier);
	}

	public static class class_7840 {
		private final class_2561 message;
		private final class_4241 onPress;
		private int x, y, width = 150, height = 20;
		private class_7841 narration = Supplier::get;

		class_7840(class_2561 message, class_4241 onPress) {
			this.message = message;
			this.onPress = onPress;
		}

		public class_7840 method_46434(int x, int y, int width, int height) {
			this.x = x;
			this.y = y;
			this.width = width;
			this.height = height;
			return this;
		}

		public class_7840 method_46435(class_7841 narration) {
			this.narration = narration;
			return this;
		}

		public class_4185 method_46431() { return new class_4185(x, y, width, height, message, onPress, narration); }
	}
}
