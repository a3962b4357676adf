package net.minecraft;

/** Stand-in for Minecraft's DefaultedRegistry: an unknown id gives the default value. */
public class class_7922<T> extends class_2378<T> {
	private final class_2960 defaultId;

	public class_7922(String defaultId) {
		this.defaultId = class_2960.method_60654(defaultId);
	}

	@Override
	public T method_63535(class_2960 id) {
		T value = super.method_63535(id);
		return value != null ? value : values.get(defaultId);
	}
}
