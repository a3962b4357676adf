/*
 * Caches, for an exact list of quad objects, a copy of those quads with each tint index moved to a
 * slot, plus how many slots the copy needs, so recolouring does not rebuild quads on every submit.
 * Entries are kept in access order, and the least recently used one is dropped once more than 128
 * are stored.
 */
package omar.projects.interactivestuff.render;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_777;

final class ColoredQuadCache {
	private static final int MAX_MODELS = 128;
	/**
	 * In access order, get moves a hit to the end of the map, so the first key from the iterator
	 * is the least recently used.
	 */
	private final Map<Key, Geometry> entries = new LinkedHashMap<>(32, 0.75f, true);

	Geometry get(List<class_777> quads) {
		Key lookup = new Key(quads);
		Geometry cached = this.entries.get(lookup);
		if (cached != null) return cached;

		List<class_777> recolored = new ArrayList<>(quads.size());
		int slots = 1;
		for (class_777 quad : quads) {
			int tintIndex = quad.comp_3722();
			// Slot is tint index plus one, floored at 0. Tint -1 becomes slot 0, and tint 2
			// becomes slot 3, which raises slots to 4. A list with no tinted quads keeps slots at
			// 1.
			int slot = Math.max(0, tintIndex + 1);
			slots = Math.max(slots, slot + 1);
			recolored.add(new class_777(
					quad.comp_5238(),
					quad.comp_5239(),
					quad.comp_5240(),
					quad.comp_5241(),
					quad.comp_5242(),
					quad.comp_5243(),
					quad.comp_5244(),
					quad.comp_5245(),
					slot,
					quad.comp_3723(),
					quad.comp_3724(),
					quad.comp_3725(),
					quad.comp_3726()
			));
		}
		Geometry geometry = new Geometry(List.copyOf(recolored), slots);
		// The stored key holds a copy, so later changes to the caller's list cannot alter it. Keys
		// compare and hash by quad identity, so a rebuilt list with equal-looking quads misses the
		// cache.
		this.entries.put(new Key(List.copyOf(quads)), geometry);
		if (this.entries.size() > MAX_MODELS) {
			this.entries.remove(this.entries.keySet().iterator().next());
		}
		return geometry;
	}

	void clear() {
		this.entries.clear();
	}

	record Geometry(List<class_777> quads, int slots) {
	}

	private static final class Key {
		private final List<class_777> quads;
		private final int hash;

		Key(List<class_777> quads) {
			this.quads = quads;
			int value = 1;
			for (class_777 quad : quads) value = 31 * value + System.identityHashCode(quad);
			this.hash = value;
		}

		@Override
		public int hashCode() {
			return this.hash;
		}

		@Override
		public boolean equals(Object other) {
			if (!(other instanceof Key key) || key.quads.size() != this.quads.size()) return false;
			for (int i = 0; i < this.quads.size(); i++) {
				if (this.quads.get(i) != key.quads.get(i)) return false;
			}
			return true;
		}
	}
}
