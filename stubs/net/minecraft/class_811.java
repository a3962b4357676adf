package net.minecraft;

/** Stand-in for Minecraft's ItemDisplayContext, up to the first-person contexts. */
public enum class_811 {
	field_4315,
	field_4323,
	field_4320,
	field_4321,
	field_4322;

	public boolean method_29998() { return this == field_4321 || this == field_4322; }
	public boolean method_67675() { return this == field_4323 || this == field_4321; }
}
