package omar.projects.interactivestuff;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.Function;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.fabricmc.loader.launch.Knot;

/**
 * The host game, launched once for every test (Mixin bootstraps once per JVM) on a pack folder the
 * tests write their scripts into, with its game folder in a temporary directory.
 */
final class Host {
	static final Path GAME, PACK;
	private static final Function<String, String> CONSOLE;

	static {
		try {
			GAME = Files.createTempDirectory("interactivestuff");
			PACK = Files.createDirectories(GAME.resolve("pack/assets/test"));
			System.setProperty("fabric.gameDir", GAME.toString());
			CONSOLE = Knot.launch(GAME.resolve("pack").toString());
		} catch (Exception error) {
			throw new ExceptionInInitializerError(error);
		}
	}

	private Host() {
	}

	/** Runs the commands and returns what they printed. */
	static synchronized String run(String... commands) {
		StringBuilder out = new StringBuilder();
		for (String command : commands) out.append(CONSOLE.apply(command));
		return out.toString();
	}

	/**
	 * Writes the shipped defaults with these fields replaced (a JSON object's members) as the config
	 * file, then makes it live the way a player does: the settings' reload action, then Apply.
	 */
	static String config(String overrides) {
		try (var defaults = Host.class.getResourceAsStream("/assets/interactivestuff/config/defaults.json")) {
			JsonObject config = JsonParser.parseString(new String(defaults.readAllBytes())).getAsJsonObject();
			JsonParser.parseString(overrides).getAsJsonObject().entrySet().forEach(entry -> config.add(entry.getKey(), entry.getValue()));
			Files.createDirectories(GAME.resolve("config"));
			Files.writeString(GAME.resolve("config/interactivestuff.json"), config.toString());
		} catch (IOException error) {
			throw new UncheckedIOException(error);
		}
		return run("settings", "click Reload config file", "click Apply");
	}

	/** Writes a file of the test pack under assets/test/. */
	static void file(String path, String text) {
		try {
			Files.createDirectories(PACK.resolve(path).getParent());
			Files.writeString(PACK.resolve(path), text);
		} catch (IOException error) {
			throw new UncheckedIOException(error);
		}
	}

	/**
	 * Replaces every script of the test pack with these (name, source) pairs, reloads, then ticks
	 * without frames, so the emitters and particles of earlier tests are gone.
	 */
	static String scripts(String... namesAndSources) {
		try (var old = Files.walk(PACK.resolve("scripts")).filter(Files::isRegularFile)) {
			for (Path file : old.toList()) Files.delete(file);
		} catch (IOException ignored) {
			// No scripts yet.
		}
		for (int i = 0; i < namesAndSources.length; i += 2) file("scripts/" + namesAndSources[i] + ".js", namesAndSources[i + 1]);
		return run("reload", "tick 200");
	}
}
