package omar.projects.interactivestuff.mixin.client;

import net.minecraft.class_310;

import omar.projects.interactivestuff.objects.InteractionMaterial;
import omar.projects.interactivestuff.particles.ParticleSystem;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_310.class)
public abstract class MinecraftClientMixin {
	/**
	 * Particles age and spawn once per client tick, and the hit cooldown counts ticks.
	 */
	@Inject(method = "method_1574", at = @At("TAIL"))
	private void interactivestuff$tick(CallbackInfo ci) {
		ParticleSystem.INSTANCE.tick();
		InteractionMaterial.tick();
	}

	/**
	 * Runs when the attack key attacks, before the crosshair target is acted on.
	 */
	@Inject(method = "method_1536", at = @At("HEAD"))
	private void interactivestuff$attack(CallbackInfoReturnable<Boolean> cir) {
		InteractionMaterial.attack((class_310) (Object) this);
	}
}
