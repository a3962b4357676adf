package omar.projects.interactivestuff.config;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import omar.projects.interactivestuff.handlers.config.ConfigHandler;
import omar.projects.interactivestuff.scripts.ScriptInterpreter;
import omar.projects.interactivestuff.scripts.variables.ConfigOption;

/**
 * Values of the options that packs declare, keyed by pack id, then option id. The live values are
 * ConfigHandler.INSTANCE.packOptionValues; the settings screen edits a snapshot and commits it.
 */
public final class PackOptions {
	private PackOptions() {
	}

	public static List<ConfigOption> options() {
		return ScriptInterpreter.options();
	}

	public static Map<String, Map<String, Object>> snapshot() {
		return copy(ConfigHandler.INSTANCE.packOptionValues);
	}

	public static Object value(ConfigOption option) {
		return value(option, ConfigHandler.INSTANCE.packOptionValues);
	}

	public static Object value(ConfigOption option, Map<String, Map<String, Object>> values) {
		Map<String, Object> pack = values.get(option.owner.getPackId());
		return pack != null && pack.containsKey(option.id) ? pack.get(option.id) : option.defaultValue;
	}

	/**
	 * Throws IllegalArgumentException when the value does not fit the option's type.
	 */
	public static void put(Map<String, Map<String, Object>> values, ConfigOption option, Object value) {
		Object checked = check(option, value);
		values.computeIfAbsent(option.owner.getPackId(), ignored -> new LinkedHashMap<>()).put(option.id, checked);
	}

	/**
	 * A copy with every value of a declared option checked against its type; values of options no
	 * script declares now are kept as they are.
	 */
	public static Map<String, Map<String, Object>> validated(Map<String, Map<String, Object>> values) {
		Map<String, Map<String, Object>> result = copy(values);
		for (ConfigOption option : options()) {
			Map<String, Object> pack = result.get(option.owner.getPackId());
			if (pack != null && pack.containsKey(option.id)) pack.put(option.id, check(option, pack.get(option.id)));
		}
		return result;
	}

	public static void commit(Map<String, Map<String, Object>> values) {
		ConfigHandler.INSTANCE.packOptionValues = copy(values);
	}

	private static Object check(ConfigOption option, Object value) {
		boolean valid = switch (option.type) {
			case "toggle" -> value instanceof Boolean;
			case "number" -> value instanceof Number number && number.doubleValue() >= option.minimum && number.doubleValue() <= option.maximum;
			case "dropdown" -> value instanceof String && option.choices.contains(value);
			case "text" -> value instanceof String text && text.length() <= option.maxLength;
			case "color" -> value instanceof String text && text.matches("#[0-9A-Fa-f]{6}");
			default -> false;
		};
		if (!valid) throw new IllegalArgumentException("Invalid value " + value + " for " + option.type + " option " + option.owner.getPackId() + ":" + option.id);
		// Numbers are kept as doubles, as JSON gives them back.
		return value instanceof Number number ? number.doubleValue() : value;
	}

	private static Map<String, Map<String, Object>> copy(Map<String, Map<String, Object>> values) {
		Map<String, Map<String, Object>> copy = new LinkedHashMap<>();
		values.forEach((pack, options) -> copy.put(pack, new LinkedHashMap<>(options)));
		return copy;
	}
}
