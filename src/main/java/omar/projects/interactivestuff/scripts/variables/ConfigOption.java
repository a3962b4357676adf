package omar.projects.interactivestuff.scripts.variables;

import java.util.List;

import omar.projects.interactivestuff.config.PackOptions;
import omar.projects.interactivestuff.scripts.ScriptInterpreter;

/**
 * An option a script declares with option({...}). Category, label and tooltip may be translation
 * keys. type is one of toggle, number, dropdown, text and color.
 */
public final class ConfigOption {
	public final ScriptInterpreter.LoadedScript owner;
	public final String id, category, label, tooltip, type;
	public final double minimum, maximum, step;
	public final List<String> choices;
	public final int maxLength;
	public final Object defaultValue;

	public ConfigOption(ScriptInterpreter.LoadedScript owner, String id, String category, String label, String tooltip, String type,
			double minimum, double maximum, double step, List<String> choices, int maxLength, Object defaultValue) {
		this.owner = owner;
		this.id = id;
		this.category = category;
		this.label = label;
		this.tooltip = tooltip;
		this.type = type;
		this.minimum = minimum;
		this.maximum = maximum;
		this.step = step;
		this.choices = choices;
		this.maxLength = maxLength;
		this.defaultValue = defaultValue;
	}

	/**
	 * The live value: the one last applied in the settings screen, else the default.
	 */
	public Object value() {
		return PackOptions.value(this);
	}
}
