/*
 * Draws a script ItemModel by resolving its final stack into a new class_10444 render state and
 * submitting it to the queue. When there is no partial quad selection and no recolouring, the
 * whole state is submitted under the model's transform. Otherwise each layer is split into up to
 * three quad ranges: before, inside and after the selection. Only the selected range gets the
 * model transform and optional recolouring through the shared ColoredQuadCache. anchor resolves
 * the state the same way and returns the matrix that particles attach to.
 */
package omar.projects.interactivestuff.render;

import java.util.List;

import net.minecraft.class_10442;
import net.minecraft.class_10444;
import net.minecraft.class_11659;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_4587;
import net.minecraft.class_4608;
import net.minecraft.class_777;
import net.minecraft.class_811;

import omar.projects.interactivestuff.handlers.config.ConfigHandler;
import omar.projects.interactivestuff.mixin.render.ItemRenderStateAccessor;
import omar.projects.interactivestuff.mixin.render.ItemRenderStateLayerAccessor;
import omar.projects.interactivestuff.scripts.variables.ItemModel;

import org.joml.Matrix4f;

public final class MinecraftItemRenderer {
	private static final ColoredQuadCache COLORS = new ColoredQuadCache();
	private static final int[] NO_TINTS = new int[0];

	private MinecraftItemRenderer() {
	}

	public static void clearCaches() {
		COLORS.clear();
	}

	public static void submit(ItemModel item, class_10442 resolver, class_1309 entity, class_811 mode, class_4587 matrices, class_11659 queue, int light) {
		class_1799 stack = item.getFinalStack();
		if (stack == null || stack.method_7960()) return;

		class_10444 state = new class_10444();
		// The seed adds entity.method_5628(), the mode's ordinal and the model's unique seed, so
		// it changes with the mode and the model as well as the entity.
		resolver.method_65598(state, stack, mode, entity.method_73183(), entity, entity.method_5628() + mode.ordinal() + item.getUniqueSeed());
		ItemRenderStateAccessor layers = (ItemRenderStateAccessor) state;

		int foil = item.getGlint();
		// A negative glint keeps the layers' own foil. A value of 1 or 2 picks a specific
		// constant, and any other non-negative value picks field_55341. The chosen foil is set on
		// every layer.
		if (foil >= 0) {
			class_10444.class_10445 type = switch (foil) {
				case 1 -> class_10444.class_10445.field_55342;
				case 2 -> class_10444.class_10445.field_55343;
				default -> class_10444.class_10445.field_55341;
			};
			for (int i = 0; i < layers.getLayerCount(); i++) layers.getLayers()[i].method_65615(type);
		}

		// A model light of -1 means the light passed in is used instead.
		int effectiveLight = item.getLight() == -1 ? light : item.getLight();
		boolean recolor = ConfigHandler.INSTANCE.resourcePackColorChanging && item.hasColorChanges();
		// Fast path: the state is submitted once in full, and the push and pop in try/finally keep
		// the matrix stack balanced even if submission throws.
		if (!item.isPartialSelection() && !recolor) {
			matrices.method_22903();
			try {
				item.apply(matrices);
				state.method_65604(matrices, queue, effectiveLight, class_4608.field_21444, 0);
			} finally {
				matrices.method_22909();
			}
			return;
		}

		for (int i = 0; i < layers.getLayerCount(); i++) {
			class_10444.class_10446 layer = layers.getLayers()[i];
			ItemRenderStateLayerAccessor access = (ItemRenderStateLayerAccessor) layer;
			// Layers with a special renderer are drawn whole under the model transform, so
			// selection and recolouring do not apply to them.
			if (access.interactivestuff$getSpecialRenderer() != null) {
				matrices.method_22903();
				try {
					item.apply(matrices);
					access.interactivestuff$submit(matrices, queue, effectiveLight, class_4608.field_21444, 0);
				} finally {
					matrices.method_22909();
				}
				continue;
			}

			List<class_777> quads = layer.method_67997();
			if (quads.isEmpty()) continue;
			// A null tint array is treated as empty, so submitRange gives every index the original
			// value -1.
			int[] nativeTints = access.interactivestuff$getTints() == null ? NO_TINTS : access.interactivestuff$getTints();
			// Without a partial selection the range covers every quad; for 12 quads it is 0 to 12,
			// so the before and after ranges are empty and skipped.
			QuadSelection selection = item.isPartialSelection()
					? QuadSelection.resolve(item.getQuadStart(), item.getQuadEnd(), quads.size())
					: new QuadSelection(0, quads.size());
			// A non-exclusive model also draws the quads outside the selection with no model
			// transform and their native tints; an exclusive model draws only the selection.
			if (!item.isExclusive()) {
				submitRange(item, mode, matrices, queue, access, effectiveLight, quads, nativeTints, 0, selection.start(), false, false);
			}
			submitRange(item, mode, matrices, queue, access, effectiveLight, quads, nativeTints, selection.start(), selection.end(), true, recolor);
			if (!item.isExclusive()) {
				submitRange(item, mode, matrices, queue, access, effectiveLight, quads, nativeTints, selection.end(), quads.size(), false, false);
			}
		}
	}

	/**
	 * Resolves the state with the same seed as submit, then applies the model transform and the
	 * first layer's transform for mode.method_67675() before capturing the pose. With no layers,
	 * only the model transform is captured.
	 */
	public static Matrix4f anchor(ItemModel item, class_10442 resolver, class_1309 entity, class_811 mode, class_4587 matrices) {
		class_10444 state = new class_10444();
		resolver.method_65598(state, item.getFinalStack(), mode, entity.method_73183(), entity, entity.method_5628() + mode.ordinal() + item.getUniqueSeed());
		ItemRenderStateAccessor layers = (ItemRenderStateAccessor) state;
		matrices.method_22903();
		try {
			item.apply(matrices);
			if (layers.getLayerCount() > 0) {
				((ItemRenderStateLayerAccessor) layers.getLayers()[0]).interactivestuff$getTransform()
						.method_23075(mode.method_67675(), matrices.method_23760());
			}
			return ParticleView.capture(matrices.method_23760().method_23761());
		} finally {
			matrices.method_22909();
		}
	}

	private static void submitRange(
			ItemModel item, class_811 mode, class_4587 matrices, class_11659 queue,
			ItemRenderStateLayerAccessor layer, int light, List<class_777> quads, int[] nativeTints,
			int start, int end, boolean selected, boolean recolor
	) {
		// An empty or inverted range submits nothing.
		if (start >= end) return;
		int[] tints = nativeTints;
		List<class_777> geometry = quads;
		// Recolouring swaps in the cached remapped quads, whose size and order match the original
		// list, so start and end still index the same quads.
		if (recolor) {
			ColoredQuadCache.Geometry colored = COLORS.get(quads);
			geometry = colored.quads();
			tints = new int[colored.slots()];
			for (int slot = 0; slot < tints.length; slot++) {
				int index = slot - 1;
				int original = index >= 0 && index < nativeTints.length ? nativeTints[index] : -1;
				// Slot s reads native tint index s-1. For example, native tints [A, B] with 3
				// slots give slot 0 getFinalColorForIndex(-1, -1), slot 1 (0, A) and slot 2 (1,
				// B). When a selection colour is in use it fills every slot.
				tints[slot] = item.getUseSelectionColor() ? item.getSelectionColor() : item.getFinalColorForIndex(index, original);
			}
		}

		matrices.method_22903();
		try {
			// Only the selected range gets the model transform, and it is applied before the layer
			// transform, the same order anchor uses.
			if (selected) item.apply(matrices);
			layer.interactivestuff$getTransform().method_23075(mode.method_67675(), matrices.method_23760());
			// The whole list is passed as is when the range covers all of it; otherwise a subList
			// view of start to end is passed.
			queue.method_73480(
					matrices,
					mode,
					light,
					class_4608.field_21444,
					0,
					tints,
					start == 0 && end == geometry.size() ? geometry : geometry.subList(start, end),
					layer.interactivestuff$getRenderType(),
					layer.interactivestuff$getFoil()
			);
		} finally {
			matrices.method_22909();
		}
	}
}
