package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for Minecraft's SoundSystem: no audio; each play resolves the id against the sound
 * registry and is recorded, so the host can print it.
 */
public class class_1140 {
	public final List<String> played = new ArrayList<>();

	public class_11518 method_4854(class_1113 sound) {
		if (sound instanceof class_1109 positioned && class_7923.field_41172.method_10250(sound.method_4775())) {
			positioned.field_5448 = new class_1111(sound.method_4775());
		}
		if (sound.method_4776() == null) {
			played.add("sound " + sound.method_4775() + " not started: unknown sound");
			return class_11518.NOT_STARTED;
		}
		played.add(String.format(Locale.ROOT, "sound %s played: volume %.2f, pitch %.2f at %.1f %.1f %.1f", sound.method_4775(),
				sound.method_4781(), sound.method_4782(), sound.method_4784(), sound.method_4779(), sound.method_4778()));
		return class_11518.STARTED;
	}

	/** PlayResult; yarn lists no intermediary names for its constants, so they keep their own. */
	public enum class_11518 {
		STARTED,
		STARTED_SILENTLY,
		NOT_STARTED
	}
}
