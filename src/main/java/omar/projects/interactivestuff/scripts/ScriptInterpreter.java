/*
 * Reload gathers every resource under scripts ending in .js, sorts them by id text and evaluates
 * each with a fresh Context and safe standard scope, into which the global functions are defined.
 * What a script registers is first collected in its own local tables and only merged into the
 * static ITEMS, KEYS, SOUNDS and OPTIONS tables after evaluation returns. Later, item rendering,
 * key presses and played sounds look up those callbacks and call them in the scope they were
 * registered from. render, particles and pivot write into the scope that ItemModelRenderRegistry
 * has open, so they only work while one is.
 */
package omar.projects.interactivestuff.scripts;

import java.io.Reader;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_3298;
import net.minecraft.class_3300;
import net.minecraft.class_7923;
import net.minecraft.class_811;

import omar.projects.interactivestuff.IS;
import omar.projects.interactivestuff.particles.ParticleEmitter;
import omar.projects.interactivestuff.scripts.handlers.DebugTextHandler;
import omar.projects.interactivestuff.scripts.variables.ConfigOption;
import omar.projects.interactivestuff.scripts.variables.ItemModel;
import omar.projects.interactivestuff.scripts.variables.Sound;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.LambdaFunction;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.mozilla.javascript.Undefined;
import org.mozilla.javascript.WrapFactory;

/**
 * Runs the scripts of the resource packs, assets/<namespace>/scripts/*.js, each once per resource
 * reload in its own scope, in id order, and calls the callbacks they register.
 */
public final class ScriptInterpreter {
	/**
	 * Set up once in the static block and installed on every Context by enter().
	 */
	private static final WrapFactory WRAP = new WrapFactory();
	/**
	 * Keyed by the item id in identifier text form, one callback per id; a later script with the
	 * same id replaces an earlier one, because scripts merge in id order.
	 */
	private static final Map<String, Callback> ITEMS = new HashMap<>();
	/**
	 * Called in registration order, scripts in id order, each call isolated by callSafely.
	 */
	private static final List<Callback> KEYS = new ArrayList<>(), SOUNDS = new ArrayList<>();
	private static final List<ConfigOption> OPTIONS = new ArrayList<>();

	static {
		// Strings, numbers and booleans reach scripts as JavaScript values, not Java objects.
		WRAP.setJavaPrimitiveWrap(false);
	}

	private ScriptInterpreter() {
	}

	/**
	 * The script an option or callback comes from, and the pack that ships it.
	 */
	public static final class LoadedScript {
		private final String id, packId;

		LoadedScript(String id, String packId) {
			this.id = id;
			this.packId = packId;
		}

		public String getId() { return id; }
		public String getPackId() { return packId; }
	}

	private record Callback(LoadedScript script, Scriptable scope, Function function) {
	}

	/**
	 * Drops the old scripts and their HUD lines, then runs every script. A script that throws is
	 * logged and nothing it registered is kept.
	 */
	public static void reload(class_3300 manager) {
		// Everything is dropped before loading, so if every script fails, all tables end up empty.
		ITEMS.clear();
		KEYS.clear();
		SOUNDS.clear();
		OPTIONS.clear();
		DebugTextHandler.clear();
		// Comparing the id text makes the order stable across reloads, for example
		// "a:scripts/z.js" before "b:scripts/a.js".
		Map<class_2960, class_3298> scripts = new TreeMap<>(Comparator.comparing(class_2960::toString));
		scripts.putAll(manager.method_14488("scripts", id -> id.method_12832().endsWith(".js")));
		// A one-element array, because the lambda cannot assign to a local counter.
		int[] loaded = {0};
		scripts.forEach((id, resource) -> {
			LoadedScript script = new LoadedScript(id.toString(), resource.method_14480());
			// Per-script tables, so a script that throws halfway leaves none of its callbacks or
			// options behind; debugText, which writes to DebugTextHandler at once, is not held
			// back like this.
			Map<String, Callback> items = new HashMap<>();
			List<Callback> keys = new ArrayList<>(), sounds = new ArrayList<>();
			List<ConfigOption> options = new ArrayList<>();
			Context context = enter();
			try (Reader reader = resource.method_43039()) {
				ScriptableObject scope = context.initSafeStandardObjects();
				// The id is parsed and rewritten in identifier text form so it matches the key
				// itemId(stack) builds from the item registry; a second onItem for the same id
				// replaces the first.
				define(scope, "onItem", (cx, args) -> items.put(itemId(Context.toString(args[0])), new Callback(script, scope, (Function) args[1])));
				define(scope, "onKey", (cx, args) -> keys.add(new Callback(script, scope, (Function) args[0])));
				define(scope, "onSound", (cx, args) -> sounds.add(new Callback(script, scope, (Function) args[0])));
				// The option is handed back to the script as a Java object, so it can call value()
				// later to read the live setting.
				define(scope, "option", (cx, args) -> {
					ConfigOption option = option(script, (Scriptable) args[0]);
					options.add(option);
					return Context.javaToJS(option, scope, cx);
				});
				define(scope, "debugText", (cx, args) -> {
					// A missing, null or undefined second argument passes null, which removes the
					// line.
					DebugTextHandler.set(Context.toString(args[0]), args.length < 2 || args[1] == null || Undefined.isUndefined(args[1]) ? null : Context.toString(args[1]));
					return null;
				});
				// List.add returns a Boolean, not a Scriptable, so define hands the script
				// undefined.
				define(scope, "render", (cx, args) -> Utilities.ItemModelRenderRegistry.current().models().add(model(args[0])));
				define(scope, "particles", (cx, args) -> Utilities.ItemModelRenderRegistry.current().particles()
						.add(new Utilities.ItemModelRenderRegistry.ParticleBinding(model(args[0]), (ParticleEmitter) Context.jsToJava(args[1], ParticleEmitter.class))));
				define(scope, "pivot", (cx, args) -> Utilities.ItemModelRenderRegistry.current().pivots().add(model(args[0])));
				// The emitter reaches the script as a wrapped Java object; particles turns it back
				// with jsToJava.
				define(scope, "emitter", (cx, args) -> Context.javaToJS(emitter((Scriptable) args[0]), scope, cx));
				// The script id is the source name and lines count from 1, so errors and stack
				// traces point at the right file.
				context.evaluateReader(scope, reader, script.getId(), 1, null);
				ITEMS.putAll(items);
				KEYS.addAll(keys);
				SOUNDS.addAll(sounds);
				OPTIONS.addAll(options);
				// Only reached when evaluation returned, so the count covers scripts that loaded.
				loaded[0]++;
			} catch (Exception error) {
				IS.LOGGER.error("Script {} failed and was skipped", script.getId(), error);
			} finally {
				// Each iteration's enter() is paired with this exit, even when the script throws.
				Context.exit();
			}
		});
		IS.LOGGER.info("Loaded {} scripts", loaded[0]);
	}

	public static boolean hasItemCallbacks(class_1799 stack) {
		return ITEMS.containsKey(itemId(stack));
	}

	/**
	 * The model the item's onItem callback returns, or null to keep the vanilla item. A script that
	 * throws passes the exception on.
	 */
	public static ItemModel itemUpdate(class_1799 stack, class_811 mode, boolean mainHand) {
		Callback callback = ITEMS.get(itemId(stack));
		if (callback == null) return null;
		// mainHand reaches the script as a JavaScript boolean, since primitive wrapping is off.
		Object result = call(callback, new ItemModel(stack), mainHand);
		// Both Java null and undefined mean keep the vanilla item; any other value is converted to
		// an ItemModel.
		return result == null || Undefined.isUndefined(result) ? null : model(result);
	}

	public static void onKeyPress(int key) {
		// A throwing callback is logged and the next one still runs.
		for (Callback callback : KEYS) callSafely(callback, "onKey", key);
	}

	public static void onPlaySound(Sound sound) {
		for (Callback callback : SOUNDS) callSafely(callback, "onSound", sound);
	}

	/**
	 * The options the loaded scripts declare, in load order.
	 */
	public static List<ConfigOption> options() {
		// A copy, so callers see the options as of this call and cannot change the table.
		return List.copyOf(OPTIONS);
	}

	private static Context enter() {
		Context context = Context.enter();
		context.setLanguageVersion(Context.VERSION_ES6);
		context.setInterpretedMode(true);
		context.setWrapFactory(WRAP);
		return context;
	}

	private interface Body {
		Object call(Context context, Object[] args);
	}

	/**
	 * A global function; only a Scriptable result reaches the script, anything else is undefined.
	 */
	private static void define(ScriptableObject scope, String name, Body body) {
		ScriptableObject.putProperty(scope, name, new LambdaFunction(scope, name, 0, (context, s, self, args) -> {
			Object result = body.call(context, args);
			return result instanceof Scriptable ? result : Undefined.instance;
		}));
	}

	/**
	 * Enters its own Context, so it works from any thread at any time; the callback's scope serves
	 * as both scope and this.
	 */
	private static Object call(Callback callback, Object... args) {
		Context context = enter();
		try {
			Object[] wrapped = new Object[args.length];
			for (int i = 0; i < args.length; i++) wrapped[i] = Context.javaToJS(args[i], callback.scope, context);
			return callback.function.call(context, callback.scope, callback.scope, wrapped);
		} finally {
			Context.exit();
		}
	}

	private static void callSafely(Callback callback, String kind, Object argument) {
		try {
			call(callback, argument);
		} catch (Exception error) {
			IS.LOGGER.error("Script {} failed in {}", callback.script.getId(), kind, error);
		}
	}

	private static ItemModel model(Object value) {
		return (ItemModel) Context.jsToJava(value, ItemModel.class);
	}

	private static String itemId(String id) {
		return class_2960.method_60654(id).toString();
	}

	private static String itemId(class_1799 stack) {
		return class_7923.field_41178.method_10221(stack.method_7909()).toString();
	}

	/**
	 * JavaScript null, a missing property and undefined all become null, so the callers fall back
	 * to their defaults.
	 */
	private static Object property(Scriptable object, String name) {
		Object value = ScriptableObject.getProperty(object, name);
		return value == Scriptable.NOT_FOUND || Undefined.isUndefined(value) ? null : value;
	}

	private static String string(Scriptable object, String name, String fallback) {
		Object value = property(object, name);
		return value == null ? fallback : Context.toString(value);
	}

	private static double number(Scriptable object, String name, double fallback) {
		Object value = property(object, name);
		return value == null ? fallback : Context.toNumber(value);
	}

	private static ConfigOption option(LoadedScript script, Scriptable spec) {
		String id = string(spec, "id", null), type = string(spec, "type", "toggle");
		if (id == null) throw new IllegalArgumentException("option needs an id");
		double min = number(spec, "min", 0), max = number(spec, "max", 100);
		List<String> choices = new ArrayList<>();
		// choices is only read when the value is a java.util.List; anything else leaves the list
		// empty.
		if (property(spec, "choices") instanceof List<?> list) for (Object choice : list) choices.add(Context.toString(choice));
		Object given = property(spec, "default");
		// Defaults by type: a number option with no default takes min, 0 unless given; a dropdown
		// with choices ["low", "high"] and no default takes "low"; a toggle is false unless
		// default converts to true.
		Object value = switch (type) {
			case "toggle" -> given != null && Context.toBoolean(given);
			case "number" -> given == null ? min : Context.toNumber(given);
			case "dropdown" -> {
				if (choices.isEmpty()) throw new IllegalArgumentException("dropdown option " + id + " needs choices");
				yield given == null ? choices.get(0) : Context.toString(given);
			}
			case "text" -> given == null ? "" : Context.toString(given);
			case "color" -> given == null ? "#FFFFFF" : Context.toString(given);
			default -> throw new IllegalArgumentException("Unknown option type " + type);
		};
		// maxLength defaults to 7 for color, the length of "#FFFFFF", and 32 otherwise; a
		// fractional value such as 7.9 is cut to 7.
		return new ConfigOption(script, id, string(spec, "category", "general"), string(spec, "label", id), string(spec, "tooltip", ""), type,
				min, max, number(spec, "step", 1), List.copyOf(choices), (int) number(spec, "maxLength", type.equals("color") ? 7 : 32), value);
	}

	private static ParticleEmitter emitter(Scriptable spec) {
		// Fractional frameTicks or lifetime are cut by the int casts, 2.5 to 2, and
		// ParticleEmitter raises any value below 1 to 1.
		return new ParticleEmitter(string(spec, "type", "minecraft:generic"), string(spec, "texture", ""), string(spec, "animation", "progress"),
				(int) number(spec, "frameTicks", 1), number(spec, "rate", 1), (int) number(spec, "lifetime", 20), number(spec, "speed", 0.02),
				number(spec, "size", 0.05));
	}
}
