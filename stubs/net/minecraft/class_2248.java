package net.minecraft;

/** Stand-in for Minecraft's Block, with one state. */
public class class_2248 implements class_1935 {
	class_1792 item;
	private final class_2680 state = new class_2680(this);

	@Override public class_1792 method_8389() { return item; }
	public class_2680 method_9564() { return state; }
}
