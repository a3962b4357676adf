/*
 * Once class_329.method_1753 has finished, draws each string from
 * DebugTextHandler.getRenderedTexts at x 10, starting at y 10 and moving down 10 per line. It uses
 * the shadowed client's field_1772, colour -1 and a final false argument.
 */
package omar.projects.interactivestuff.mixin.render;

import java.util.List;

import net.minecraft.class_310;
import net.minecraft.class_329;
import net.minecraft.class_332;
import net.minecraft.class_9779;

import omar.projects.interactivestuff.scripts.handlers.DebugTextHandler;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_329.class)
public abstract class InGameHudMixin {
	@Final
	@Shadow
	private class_310 field_2035;

	@Inject(method = "method_1753", at = @At("TAIL"))
	private void debugText(class_332 graphics, class_9779 deltaTracker, CallbackInfo ci) {
		List<String> texts = DebugTextHandler.getRenderedTexts();
		if (texts.isEmpty()) return;
		// For example, three strings are drawn at y 10, 20 and 30.
		int y = 10;
		for (String string : texts) {
			graphics.method_51433(this.field_2035.field_1772, string, 10, y, -1, false);
			y += 10;
		}
	}
}
