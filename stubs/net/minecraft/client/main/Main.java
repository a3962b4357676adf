/*
 * Replaces Minecraft's entry point, which parses launch options and runs the client, with a
 * console that runs each command line against one player in one world and returns what it printed.
 */
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.function.Function;

import com.terraformersmc.modmenu.api.ModMenuApi;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1109;
import net.minecraft.class_11661;
import net.minecraft.class_11908;
import net.minecraft.class_1268;
import net.minecraft.class_1309;
import net.minecraft.class_156;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_3414;
import net.minecraft.class_3419;
import net.minecraft.class_342;
import net.minecraft.class_357;
import net.minecraft.class_364;
import net.minecraft.class_3965;
import net.minecraft.class_3966;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_4587;
import net.minecraft.class_5819;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.class_7923;
import net.minecraft.class_9779;

/**
 * Stand-in for the game: a console that plays a player in a world, fed with typed commands or a
 * file of them. Each command calls the game methods the mod's mixins target and prints what the
 * game drew or played. Arguments: the command file (or - for standard input), then the resource
 * pack folders.
 */
public final class Main {
	private static final int FULL_LIGHT = 0xF000F0;
	private final class_310 client;
	private final StringBuilder out = new StringBuilder();

	private Main(List<Path> packs) {
		client = new class_310(packs);
		client.field_1687 = new class_638();
		client.field_1724 = new class_746(client.field_1687, new class_243(0.5, 64, 0.5));
	}

	public static void main(String[] args) throws Exception {
		// Every argument after the first is a pack folder; with no arguments the game starts with
		// none.
		Function<String, String> console = start(Arrays.copyOfRange(args, Math.min(1, args.length), args.length));
		// Standard input is read when there is no argument or it is -, and then lines are not
		// echoed.
		boolean typed = args.length == 0 || args[0].equals("-");
		BufferedReader input = typed ? new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))
				: Files.newBufferedReader(Path.of(args[0]), StandardCharsets.UTF_8);
		// Reading stops at end of input or at a line that is quit once trimmed.
		for (String line; (line = input.readLine()) != null && !line.strip().equals("quit"); ) {
			if (!typed) System.out.println("> " + line);
			System.out.print(console.apply(line));
			System.out.flush();
		}
	}

	/** Starts the game on the given pack folders and returns its console. */
	public static Function<String, String> start(String... packs) {
		Main game = new Main(Arrays.stream(packs).map(Path::of).toList());
		return game::run;
	}

	private synchronized String run(String line) {
		out.setLength(0);
		String[] words = line.strip().split("\\s+", 2);
		String rest = words.length > 1 ? words[1] : "";
		try {
			switch (words[0]) {
				case "", "#" -> { }
				case "hold" -> hold(rest);
				case "tick" -> tick(rest.isEmpty() ? 1 : Integer.parseInt(rest));
				case "frame" -> frame();
				case "key" -> key(Integer.parseInt(rest));
				case "sound" -> sound(rest.split("\\s+"));
				case "hud" -> hud();
				case "reload" -> {
					client.method_1521();
					print("resources reloaded");
				}
				case "settings" -> settings();
				case "screen" -> screen();
				case "click" -> click(rest);
				case "type" -> type(rest);
				case "scroll" -> scroll(Double.parseDouble(rest));
				case "hit" -> hit(rest.split("\\s+"));
				default -> {
					if (!words[0].startsWith("#")) print("unknown command: " + words[0]);
				}
			}
		} catch (RuntimeException error) {
			// Bad numbers or a missing screen become an error line instead of ending the console.
			print("error: " + error);
		}
		// Runs even after an error, so sounds played before it are still reported, then cleared.
		for (String sound : client.method_1483().field_5590.played) print(sound);
		client.method_1483().field_5590.played.clear();
		for (String folder : class_156.method_668().opened) print("opened folder " + folder);
		class_156.method_668().opened.clear();
		return out.toString();
	}

	private void print(String text) {
		out.append(text).append('\n');
	}

	private void hold(String id) {
		class_1799 stack = new class_1799(class_7923.field_41178.method_63535(class_2960.method_60654(id)));
		client.field_1724.method_6122(class_1268.field_5808, stack);
		print("holding " + class_7923.field_41178.method_10221(stack.method_7909()));
	}

	private void tick(int count) {
		for (int i = 0; i < count; i++) client.method_1574();
		print("ticked " + count);
	}

	private void frame() {
		class_11661 queue = new class_11661();
		client.field_1773.method_19418().update(client.field_1724, 0, 0);
		client.field_1773.field_4012.method_22976(0, new class_4587(), queue, client.field_1724, FULL_LIGHT);
		print("frame: " + queue.submitted.size() + " submissions");
		for (String submission : queue.submitted) print("  " + submission);
	}

	private void key(int code) {
		client.field_1774.method_1466(0L, 1, new class_11908(code, 0, 0));
		client.field_1774.method_1466(0L, 0, new class_11908(code, 0, 0));
		print("key " + code + " pressed and released");
	}

	private void sound(String[] args) {
		double[] at = new double[3];
		// Missing coordinates stay 0, so sound ambient.cave 4 plays at (4, 0, 0).
		for (int i = 0; i < 3 && i + 1 < args.length; i++) at[i] = Double.parseDouble(args[i + 1]);
		client.method_1483().method_4873(new class_1109(class_3414.method_47908(class_2960.method_60654(args[0])), class_3419.field_15250, 1, 1,
				class_5819.method_43047(), at[0], at[1], at[2]));
	}

	private void hud() {
		class_332 context = new class_332();
		client.field_1705.method_1753(context, new class_9779() {});
		print("hud: " + context.drawn.size() + " drawn");
		for (String drawn : context.drawn) print("  " + drawn);
	}

	private void hit(String[] target) {
		class_2338 pos = new class_2338(0, 65, 2);
		class_243 center = new class_243(0.5, 65.5, 2);
		switch (target[0]) {
			case "block" -> {
				client.field_1687.method_8501(pos, class_7923.field_41175.method_63535(class_2960.method_60654(target[1])).method_9564());
				client.field_1765 = new class_3965(center, class_2350.field_11035, pos, false);
			}
			case "entity" -> client.field_1765 = new class_3966(new class_1309(client.field_1687, center));
			default -> client.field_1765 = class_3965.method_17778(center, class_2350.field_11035, pos);
		}
		print("attack " + String.join(" ", target) + (client.method_1536() ? ": attacked" : ": missed"));
	}

	private void settings() {
		for (ModMenuApi api : FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class)) {
			client.method_1507(api.getModConfigScreenFactory().create(client.field_1755));
		}
		print(client.field_1755 == null ? "no settings screen" : "opened " + client.field_1755.method_25440().getString());
	}

	private class_437 screenOrFail() {
		if (client.field_1755 == null) throw new IllegalStateException("no screen is open");
		return client.field_1755;
	}

	private void screen() {
		class_437 screen = screenOrFail();
		class_332 context = new class_332();
		screen.method_25394(context, 0, 0, 0);
		print("screen " + screen.method_25440().getString() + " (" + screen.field_22789 + "x" + screen.field_22790 + "):");
		for (String drawn : context.drawn) print("  " + drawn);
		for (class_364 child : screen.method_25396()) if (child instanceof class_339 widget) print("  " + describe(widget));
	}

	private static String label(class_339 widget) {
		String message = widget.method_25369().getString();
		return message.isEmpty() && widget instanceof class_4185 button ? button.method_25360().getString() : message;
	}

	private static String tooltip(class_339 widget) {
		return widget.tooltip() == null ? "" : widget.tooltip().field_41102.getString();
	}

	private static String describe(class_339 widget) {
		String kind = widget instanceof class_342 ? "field" : widget instanceof class_357 ? "slider" : "button";
		String state = (widget.field_22763 ? "active" : "inactive") + (widget.method_25370() ? ", focused" : "");
		String text = widget instanceof class_342 field ? String.format(" text \"%s\" colour %08X", field.method_1882(), field.editableColor()) : "";
		return String.format(Locale.ROOT, "%s \"%s\" (%d, %d) %dx%d %s%s tooltip \"%s\"", kind, label(widget).replace("\n", "\\n"),
				widget.method_46426(), widget.method_46427(), widget.method_25368(), widget.method_25364(), state, text, tooltip(widget).replace("\n", "\\n"));
	}

	/** Presses the active widget whose label is the text, else the first whose label or tooltip holds it. */
	private void click(String text) {
		class_437 screen = screenOrFail();
		List<class_339> matches = new ArrayList<>();
		String needle = text.toLowerCase(Locale.ROOT);
		for (class_364 child : screen.method_25396()) {
			if (child instanceof class_339 widget && widget.field_22763
					&& (label(widget) + "\n" + tooltip(widget)).toLowerCase(Locale.ROOT).contains(needle)) {
				// Exact label matches go first, so click ok picks a button labelled Ok over one
				// whose tooltip merely mentions ok.
				if (label(widget).equalsIgnoreCase(text)) matches.add(0, widget);
				else matches.add(widget);
			}
		}
		if (matches.isEmpty()) {
			print("no active widget holds \"" + text + "\"");
			return;
		}
		class_339 widget = matches.get(0);
		print("clicked " + describe(widget));
		if (widget instanceof class_4185 button) button.method_25306(new class_11908(257, 0, 0));
		else screen.method_25395(widget);
	}

	private void type(String text) {
		if (!(screenOrFail().method_25399() instanceof class_342 field)) {
			print("no text field is focused");
			return;
		}
		field.method_1867(text);
		print("field text \"" + field.method_1882() + "\"");
	}

	private void scroll(double amount) {
		class_437 screen = screenOrFail();
		// Scrolls at two thirds of the width and half the height, e.g. (200, 100) on a 300x200
		// screen.
		boolean used = screen.method_25401(screen.field_22789 * 2 / 3.0, screen.field_22790 / 2.0, 0, amount);
		print("scrolled " + amount + (used ? "" : " (nothing to scroll)"));
	}
}
