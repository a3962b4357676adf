/*
 * Injects at the head of class_309.method_1466 and passes the value from the event's method_74228
 * to ScriptInterpreter.onKeyPress when the action argument equals 1. Nothing cancels the callback,
 * so the original method still runs in full afterwards.
 */
package omar.projects.interactivestuff.mixin.client;

import net.minecraft.class_11908;
import net.minecraft.class_309;

import omar.projects.interactivestuff.scripts.ScriptInterpreter;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_309.class)
public abstract class KeyboardMixin {
	@Inject(method = "method_1466", at = @At("HEAD"))
	private void interactivestuff$keyPress(long handle, int action, class_11908 event, CallbackInfo ci) {
		// Only react to the initial press, not to releases or repeats
		if (action == 1) {
			ScriptInterpreter.onKeyPress(event.method_74228());
		}
	}
}
