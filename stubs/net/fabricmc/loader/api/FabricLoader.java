package net.fabricmc.loader.api;

import java.nio.file.Path;
import java.util.List;

/**
 * Stand-in for Fabric Loader's API: the game folder comes from -Dfabric.gameDir (default "run").
 */
public final class FabricLoader {
	private static final FabricLoader INSTANCE = new FabricLoader();

	private FabricLoader() {
	}

	public static FabricLoader getInstance() {
		return INSTANCE;
	}

	public Path getGameDir() {
		return Path.of(System.getProperty("fabric.gameDir", "run"));
	}

	public Path getConfigDir() {
		return getGameDir().resolve("config");
	}

	public <T> List<T> getEntrypoints(String key, Class<T> type) {
		return net.fabricmc.loader.launch.Knot.entrypoints(key).stream().map(type::cast).toList();
	}
}
