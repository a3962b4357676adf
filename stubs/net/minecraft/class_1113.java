package net.minecraft;

/** Stand-in for Minecraft's SoundInstance. */
public interface class_1113 {
	class_2960 method_4775();
	/** Null until the sound system has resolved the id to a registered sound. */
	class_1111 method_4776();
	class_3419 method_4774();
	float method_4781();
	float method_4782();
	double method_4784();
	double method_4779();
	double method_4778();
}
