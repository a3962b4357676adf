/*
 * Runs at the end of class_759.method_22976 and passes the same submission queue that method
 * received to MinecraftParticleRenderer.submit. The mod's particles and markers are therefore
 * queued after everything the method itself submitted on that call.
 */
package omar.projects.interactivestuff.mixin.render;

import net.minecraft.class_11659;
import net.minecraft.class_4587;
import net.minecraft.class_746;
import net.minecraft.class_759;

import omar.projects.interactivestuff.render.MinecraftParticleRenderer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_759.class)
public abstract class FirstPersonParticleMixin {
	@Inject(
			method = "method_22976",
			at = @At("TAIL")
	)
	private void interactivestuff$particles(float partialTicks, class_4587 matrices, class_11659 queue, class_746 player, int light, CallbackInfo ci) {
		MinecraftParticleRenderer.submit(queue);
	}
}
