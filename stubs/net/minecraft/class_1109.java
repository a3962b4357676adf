package net.minecraft;

/** Stand-in for Minecraft's PositionedSoundInstance. */
public class class_1109 implements class_1113 {
	private final class_2960 id;
	private final class_3419 category;
	private final float volume, pitch;
	private final double x, y, z;
	class_1111 field_5448;

	/**
	 * The random argument is ignored here, while Minecraft keeps it to pick one of the sound's
	 * variants.
	 */
	public class_1109(class_3414 sound, class_3419 category, float volume, float pitch, class_5819 random, double x, double y, double z) {
		this.id = sound.method_14833();
		this.category = category;
		this.volume = volume;
		this.pitch = pitch;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	@Override public class_2960 method_4775() { return id; }
	@Override public class_1111 method_4776() { return field_5448; }
	@Override public class_3419 method_4774() { return category; }
	@Override public float method_4781() { return volume; }
	@Override public float method_4782() { return pitch; }
	@Override public double method_4784() { return x; }
	@Override public double method_4779() { return y; }
	@Override public double method_4778() { return z; }
}
