/*
 * Draws script-driven item models in place of, or in addition to, class_759.method_3233 for the
 * client's own entity when the stack has script item callbacks. The injection opens an
 * ItemModelRenderRegistry scope, asks the interpreter for the item's model, and submits that model
 * plus any extra models the scope holds. It also binds each registered particle emitter to an
 * anchor matrix and captures pivot markers. The original method is cancelled only when a model
 * came back and nothing threw; otherwise it draws the item as usual.
 */
package omar.projects.interactivestuff.mixin.render;

import net.minecraft.class_10442;
import net.minecraft.class_11659;
import net.minecraft.class_1306;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_759;
import net.minecraft.class_7923;
import net.minecraft.class_811;

import omar.projects.interactivestuff.IS;
import omar.projects.interactivestuff.particles.ParticleSystem;
import omar.projects.interactivestuff.render.MinecraftItemRenderer;
import omar.projects.interactivestuff.render.ModelDebugMarkers;
import omar.projects.interactivestuff.scripts.ScriptInterpreter;
import omar.projects.interactivestuff.scripts.Utilities.ItemModelRenderRegistry;
import omar.projects.interactivestuff.scripts.variables.ItemModel;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = class_759.class, priority = 2000)
public abstract class HeldItemRendererMixin {

	@Final
	@Shadow
	private class_10442 field_55548;
	/**
	 * Set on the first failure so the error is logged once per mixin instance rather than on every
	 * call; later failures are swallowed without logging.
	 */
	@Unique
	private boolean interactivestuff$reportedRenderFailure;

	@Inject(
			method = "method_3233",
			at = @At("HEAD"),
			cancellable = true
	)
	private void interactivestuff$renderItem(class_1309 entity, class_1799 stack, class_811 mode, class_4587 matrices, class_11659 queue, int light, CallbackInfo ci) {
		// The original behaviour is kept unless all three hold: mode.method_29998() is true, the
		// entity is the client's field_1724, and callbacks exist for the stack.
		if (!mode.method_29998() || entity != class_310.method_1551().field_1724 || !ScriptInterpreter.hasItemCallbacks(stack)) return;
		// True when mode.method_67675() equals the result of comparing the entity's method_6068()
		// with class_1306.field_6182, so two false values also give true.
		boolean mainHand = mode.method_67675() == (entity.method_6068() == class_1306.field_6182);

		// The scope is opened before itemUpdate and read after it, and try-with-resources closes
		// it even when an exception escapes to the catch below.
		try (ItemModelRenderRegistry.Scope scope = ItemModelRenderRegistry.begin(mode, mainHand)) {
			ItemModel item = ScriptInterpreter.itemUpdate(stack, mode, mainHand);
			if (item != null) {
				MinecraftItemRenderer.submit(item, this.field_55548, entity, mode, matrices, queue, light);
			}
			for (ItemModel extra : scope.models()) {
				MinecraftItemRenderer.submit(extra, this.field_55548, entity, mode, matrices, queue, light);
			}
			for (ItemModelRenderRegistry.ParticleBinding binding : scope.particles()) {
				ItemModel model = binding.item();
				// scope.anchor receives the model and a supplier that calls
				// MinecraftItemRenderer.anchor with the current matrices, and the stack's item id
				// from class_7923.field_41178 goes along as a string.
				ParticleSystem.INSTANCE.bind(
						binding.emitter(),
						mainHand,
						class_7923.field_41178.method_10221(stack.method_7909()).toString(),
						scope.anchor(model, () -> MinecraftItemRenderer.anchor(model, this.field_55548, entity, mode, matrices)),
						light
				);
			}
			for (ItemModel model : scope.pivots()) {
				ModelDebugMarkers.capture(model, matrices);
			}
			// Reached only when every submission above succeeded; if anything threw, ci stays
			// uncancelled and the original method draws the item.
			if (item != null) ci.cancel();
		} catch (Exception error) {
			if (!this.interactivestuff$reportedRenderFailure) {
				this.interactivestuff$reportedRenderFailure = true;
				IS.LOGGER.error("Script item rendering failed; falling back to Minecraft rendering", error);
			}
		}
	}

}
