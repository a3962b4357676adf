/*
 * After class_1140.method_4854 returns, reports the sound to ScriptInterpreter.onPlaySound as a
 * Sound built from its id string, the values of method_4781 and method_4782, and its floored
 * position. Nothing is reported while the client's field_1724 or field_1687 is null, when
 * method_4776 is null, or when the category is named "UI" or is class_3419.field_15256.
 */
package omar.projects.interactivestuff.mixin.sound;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1113;
import net.minecraft.class_1140;
import net.minecraft.class_310;
import net.minecraft.class_3419;

import omar.projects.interactivestuff.scripts.ScriptInterpreter;
import omar.projects.interactivestuff.scripts.variables.Position;
import omar.projects.interactivestuff.scripts.variables.Sound;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Environment(EnvType.CLIENT)
@Mixin(class_1140.class)
public abstract class SoundListenerMixin {
	/**
	 * Looked up once per instance from class_310.method_1551 and read on every call.
	 */
	@Unique
	private final class_310 client = class_310.method_1551();

	@Inject(method = "method_4854", at = @At("TAIL"))
	private void interactivestuff$play(class_1113 sound, CallbackInfoReturnable<class_1140.class_11518> cir) {
		if (this.client.field_1724 == null || this.client.field_1687 == null) return;
		if (sound.method_4776() == null || "UI".equals(sound.method_4774().name())) return;
		if (sound.method_4774() == class_3419.field_15256) return;
		// Coordinates are floored to the block they lie in, so -0.5 becomes -1, not 0.
		ScriptInterpreter.onPlaySound(
				new Sound(sound.method_4775().toString(), sound.method_4781(), sound.method_4782(),
						new Position((int) Math.floor(sound.method_4784()), (int) Math.floor(sound.method_4779()), (int) Math.floor(sound.method_4778())))
		);
	}
}
