/*
 * Lets MinecraftItemRenderer read a layer's foil, tints, special renderer, transform and render
 * type, and call its method_65614 submission. With these it can either draw a layer whole or
 * rebuild the submission itself with a subset of quads and different tints.
 */
package omar.projects.interactivestuff.mixin.render;

import net.minecraft.class_10444;
import net.minecraft.class_10515;
import net.minecraft.class_11659;
import net.minecraft.class_1921;
import net.minecraft.class_4587;
import net.minecraft.class_804;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(class_10444.class_10446.class)
public interface ItemRenderStateLayerAccessor {
	@Accessor("field_55348") class_10444.class_10445 interactivestuff$getFoil();

	@Accessor("field_55349") int[] interactivestuff$getTints();

	@Accessor("field_55350") class_10515<Object> interactivestuff$getSpecialRenderer();

	@Invoker("method_65614") void interactivestuff$submit(class_4587 matrices, class_11659 queue, int light, int overlay, int tintIndex);

	@Accessor("field_56967") class_804 interactivestuff$getTransform();

	@Accessor("field_55347") class_1921 interactivestuff$getRenderType();
}
