package omar.projects.interactivestuff;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.Function;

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

	/** Writes a file of the test pack under assets/test/. */
	static void file(String path, String text) {
		try {
			Files.createDirectories(PACK.resolve(path).getParent());
			Files.writeString(PACK.resolve(path), text);
		} catch (IOException error) {
			throw new UncheckedIOException(error);
		}
	}

	/** Replaces every script of the test pack with these (name, source) pairs, then reloads. */
	static String scripts(String... namesAndSources) {
		try (var old = Files.walk(PACK.resolve("scripts")).filter(Files::isRegularFile)) {
			for (Path file : old.toList()) Files.delete(file);
		} catch (IOException ignored) {
			// No scripts yet.
		}
		for (int i = 0; i < namesAndSources.length; i += 2) file("scripts/" + namesAndSources[i] + ".js", namesAndSources[i + 1]);
		return run("reload");
	}
}
