/*
 * Exposes class_10444's layer count and layer array; MinecraftItemRenderer loops over indices
 * below getLayerCount, not over the array length.
 */
package omar.projects.interactivestuff.mixin.render;

import net.minecraft.class_10444;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_10444.class)
public interface ItemRenderStateAccessor {
	@Accessor("field_55339") int getLayerCount();

	@Accessor("field_55340") class_10444.class_10446[] getLayers();
}
