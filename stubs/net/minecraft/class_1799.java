package net.minecraft;

/** Stand-in for Minecraft's ItemStack: one item, no components. */
public final class class_1799 {
	public static final class_1799 field_8037 = new class_1799(class_7923.field_41178.method_63535(class_2960.method_60654("air")));
	private final class_1792 item;

	public class_1799(class_1935 item) {
		this.item = item.method_8389();
	}

	public class_1792 method_7909() { return item; }
	/**
	 * This stub has no count, while Minecraft also treats a count of zero or less as empty.
	 */
	public boolean method_7960() { return this == field_8037 || item == field_8037.item; }
}
