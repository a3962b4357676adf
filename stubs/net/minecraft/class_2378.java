package net.minecraft;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/** Stand-in for Minecraft's Registry: values by id, in registration order. */
public class class_2378<T> implements Iterable<T> {
	final Map<class_2960, T> values = new LinkedHashMap<>();
	private final Map<T, class_2960> ids = new LinkedHashMap<>();

	public static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T entry) {
		registry.values.put(id, entry);
		registry.ids.put(entry, id);
		return entry;
	}

	/** The id of a value, or null when it is not registered. */
	public class_2960 method_10221(T value) { return ids.get(value); }

	/** The value registered under an id, or null. */
	public T method_63535(class_2960 id) { return values.get(id); }

	public boolean method_10250(class_2960 id) { return values.containsKey(id); }

	public Set<class_2960> method_10235() { return values.keySet(); }

	@Override public Iterator<T> iterator() { return values.values().iterator(); }
}
