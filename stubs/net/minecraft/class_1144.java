package net.minecraft;

/** Stand-in for Minecraft's SoundManager: hands sounds to the sound system. */
public class class_1144 {
	public final class_1140 field_5590 = new class_1140();

	public class_1140.class_11518 method_4873(class_1113 sound) {
		return field_5590.method_4854(sound);
	}
}
