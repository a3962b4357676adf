package omar.projects.interactivestuff.objects;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

import net.minecraft.class_1109;
import net.minecraft.class_1792;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3414;
import net.minecraft.class_3419;
import net.minecraft.class_3965;
import net.minecraft.class_5819;

import omar.projects.interactivestuff.compat.MinecraftRegistries;
import omar.projects.interactivestuff.handlers.config.ConfigHandler;

/**
 * A group of items that sound alike when they hit: one sound, its volume and pitch, and pitches of
 * their own for some items.
 */
public class InteractionMaterial {
	/**
	 * Client ticks since the last interactive hit sound.
	 */
	private static int ticksSinceHit = Integer.MAX_VALUE;

	public String name;
	public List<class_1792> items = new ArrayList<>();
	public String sound = "minecraft:block.stone.hit";
	public float volume = 1, pitch = 1;
	public boolean randomPitch, requiresBlockHit;
	public Map<class_1792, Float> customPitches = new LinkedHashMap<>();

	public InteractionMaterial(String name) {
		this.name = name;
	}

	private InteractionMaterial() {
		this("");
	}

	public static void tick() {
		if (ticksSinceHit < Integer.MAX_VALUE) ticksSinceHit++;
	}

	/**
	 * The attack key: with interactive hits on and the cooldown over, the held item's material
	 * sounds, unless it needs a block hit and none was hit, or the hit block is excluded.
	 */
	public static void attack(class_310 client) {
		ConfigHandler config = ConfigHandler.INSTANCE;
		if (!config.enableInteractiveHits || client.field_1724 == null || ticksSinceHit < config.HitCooldownTicks) return;
		class_1792 item = client.field_1724.method_6047().method_7909();
		InteractionMaterial material = config.materials.stream().filter(candidate -> candidate.items.contains(item)).findFirst().orElse(null);
		if (material == null) return;
		boolean blockHit = client.field_1765 != null && client.field_1765.method_17783() == class_239.class_240.field_1332;
		if (material.requiresBlockHit && !blockHit) return;
		if (blockHit && config.excludedBlocks.contains(client.field_1687.method_8320(((class_3965) client.field_1765).method_17777()).method_26204().method_8389())) return;
		ticksSinceHit = 0;
		material.play(item);
	}

	/**
	 * Plays the sound at the player through the sound manager, at the item's own pitch or the base
	 * pitch, varied by up to 10% when randomPitch is on. A null item takes the base pitch.
	 */
	public void play(class_1792 item) {
		class_310 client = class_310.method_1551();
		class_3414 event = MinecraftRegistries.sound(class_2960.method_60654(sound));
		if (event == null || client.field_1724 == null) return;
		float base = customPitches.getOrDefault(item, pitch);
		float played = randomPitch ? base * (0.9f + 0.2f * ThreadLocalRandom.current().nextFloat()) : base;
		class_243 at = client.field_1724.method_73189();
		client.method_1483().method_4873(new class_1109(event, class_3419.field_15248, volume, played, class_5819.method_43047(), at.field_1352, at.field_1351, at.field_1350));
	}
}
