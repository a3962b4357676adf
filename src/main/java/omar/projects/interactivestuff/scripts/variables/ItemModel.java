package omar.projects.interactivestuff.scripts.variables;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_7923;

import omar.projects.interactivestuff.handlers.config.ConfigHandler;

import org.joml.Quaternionf;
import org.joml.Vector3f;

/**
 * The held item as an onItem callback sees it. The script methods return the model, so calls can be
 * chained; the getters are what MinecraftItemRenderer reads.
 */
public class ItemModel {
	private static int nextSeed = 1;

	private class_1799 stack;
	private final int uniqueSeed;
	private final Vector3f translation = new Vector3f(), rotation = new Vector3f(), scale = new Vector3f(1, 1, 1);
	private final Map<Integer, Integer> colors = new HashMap<>();
	private boolean useSelectionColor, partialSelection, exclusive;
	private int selectionColor, glint = -1, light = -1, quadStart, quadEnd;

	public ItemModel(class_1799 stack) {
		this(stack, 0);
	}

	private ItemModel(class_1799 stack, int uniqueSeed) {
		this.stack = stack;
		this.uniqueSeed = uniqueSeed;
	}

	public ItemModel translate(double x, double y, double z) {
		translation.add((float) x, (float) y, (float) z);
		return this;
	}

	/**
	 * Degrees around x, then y, then z.
	 */
	public ItemModel rotate(double x, double y, double z) {
		rotation.add((float) x, (float) y, (float) z);
		return this;
	}

	public ItemModel scale(double x, double y, double z) {
		scale.mul((float) x, (float) y, (float) z);
		return this;
	}

	/**
	 * Recolours the quads with this tint index (-1: the untinted ones) to an RGB colour.
	 */
	public ItemModel color(int tintIndex, int rgb) {
		colors.put(tintIndex, 0xFF000000 | rgb);
		return this;
	}

	/**
	 * Recolours every quad of the selection to one RGB colour.
	 */
	public ItemModel selectionColor(int rgb) {
		useSelectionColor = true;
		selectionColor = 0xFF000000 | rgb;
		return this;
	}

	public ItemModel glint(int glint) {
		this.glint = glint;
		return this;
	}

	public ItemModel light(int light) {
		this.light = light;
		return this;
	}

	/**
	 * Limits the model transform and colours to the quads start (inclusive) to end (exclusive).
	 */
	public ItemModel select(int start, int end) {
		partialSelection = true;
		quadStart = start;
		quadEnd = end;
		return this;
	}

	/**
	 * An exclusive model draws only its selected quads.
	 */
	public ItemModel exclusive(boolean exclusive) {
		this.exclusive = exclusive;
		return this;
	}

	public ItemModel item(String itemId) {
		stack = new class_1799(class_7923.field_41178.method_63535(class_2960.method_60654(itemId)));
		return this;
	}

	/**
	 * A new model with the same settings and a seed of its own.
	 */
	public ItemModel copy() {
		ItemModel copy = new ItemModel(stack, nextSeed++);
		copy.translation.set(translation);
		copy.rotation.set(rotation);
		copy.scale.set(scale);
		copy.colors.putAll(colors);
		copy.useSelectionColor = useSelectionColor;
		copy.selectionColor = selectionColor;
		copy.glint = glint;
		copy.light = light;
		copy.partialSelection = partialSelection;
		copy.quadStart = quadStart;
		copy.quadEnd = quadEnd;
		copy.exclusive = exclusive;
		return copy;
	}

	/**
	 * Applies translate, rotate and scale, only while resource pack matrix editing is on.
	 */
	public void apply(class_4587 matrices) {
		if (!ConfigHandler.INSTANCE.resourcePackMatrixEditing) return;
		matrices.method_46416(translation.x, translation.y, translation.z);
		matrices.method_22907(new Quaternionf().rotationXYZ((float) Math.toRadians(rotation.x), (float) Math.toRadians(rotation.y), (float) Math.toRadians(rotation.z)));
		matrices.method_22905(scale.x, scale.y, scale.z);
	}

	public class_1799 getFinalStack() { return stack; }
	public int getUniqueSeed() { return uniqueSeed; }
	public int getGlint() { return glint; }
	public int getLight() { return light; }
	public boolean hasColorChanges() { return useSelectionColor || !colors.isEmpty(); }
	public int getFinalColorForIndex(int tintIndex, int original) { return colors.getOrDefault(tintIndex, original); }
	public boolean getUseSelectionColor() { return useSelectionColor; }
	public int getSelectionColor() { return selectionColor; }
	public boolean isPartialSelection() { return partialSelection; }
	public int getQuadStart() { return quadStart; }
	public int getQuadEnd() { return quadEnd; }
	public boolean isExclusive() { return exclusive; }
}
