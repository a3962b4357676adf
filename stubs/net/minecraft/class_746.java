package net.minecraft;

/** Stand-in for Minecraft's ClientPlayerEntity. */
public class class_746 extends class_1309 {
	public class_746(class_638 world, class_243 pos) {
		super(world, pos);
	}
}
