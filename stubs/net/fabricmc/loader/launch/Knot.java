package net.fabricmc.loader.launch;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;

/**
 * Stand-in for Fabric Loader's launcher: reads every fabric.mod.json on the class path, registers
 * the mixin configurations with the real Mixin, loads the game's and the mods' classes through a
 * class loader that passes them through Mixin's transformer, and starts the game's main class.
 */
public final class Knot {
	private static KnotClassLoader loader;
	private static final Map<String, List<String>> ENTRYPOINTS = new LinkedHashMap<>();
	private static final Map<String, Object> INSTANCES = new HashMap<>();
	private static final List<String> PACKAGES = new ArrayList<>(List.of("net.minecraft.", "com.mojang.", "com.terraformersmc."));

	private Knot() {
	}

	public static void main(String[] args) throws Exception {
		boot();
		loader.loadClass("net.minecraft.client.main.Main").getMethod("main", String[].class).invoke(null, (Object) args);
	}

	/**
	 * Starts the host game once per JVM (Mixin bootstraps only once) and returns its console:
	 * each call runs one command line and returns what it printed. The tests drive the game this way.
	 */
	@SuppressWarnings("unchecked")
	public static synchronized Function<String, String> launch(String... args) throws Exception {
		boot();
		return (Function<String, String>) loader.loadClass("net.minecraft.client.main.Main").getMethod("start", String[].class).invoke(null, (Object) args);
	}

	static ClassLoader loader() {
		return loader;
	}

	private static synchronized void boot() throws Exception {
		if (loader != null) return;
		loader = new KnotClassLoader(Knot.class.getClassLoader());
		List<String> configs = new ArrayList<>();
		for (URL url : Collections.list(Knot.class.getClassLoader().getResources("fabric.mod.json"))) {
			JsonObject mod;
			try (InputStream in = url.openStream()) {
				mod = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
			}
			if (mod.has("mixins")) for (JsonElement config : mod.getAsJsonArray("mixins")) {
				configs.add(config.getAsString());
				try (InputStream in = loader.getResourceAsStream(config.getAsString())) {
					String mixinPackage = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().get("package").getAsString();
					// The mod's own classes live beside its mixin package.
					PACKAGES.add(mixinPackage.substring(0, mixinPackage.lastIndexOf('.') + 1));
				}
			}
			if (mod.has("entrypoints")) for (Map.Entry<String, JsonElement> entry : mod.getAsJsonObject("entrypoints").entrySet()) {
				for (JsonElement value : entry.getValue().getAsJsonArray()) {
					ENTRYPOINTS.computeIfAbsent(entry.getKey(), ignored -> new ArrayList<>()).add(value.getAsString());
				}
			}
		}
		MixinBootstrap.init();
		// The client side, so the "client" mixins of each configuration apply.
		MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
		for (String config : configs) Mixins.addConfiguration(config);
		Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
		gotoPhase.setAccessible(true);
		gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
		gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
	}

	/**
	 * What the real loader patches into the game's client start: runs every "client" entrypoint,
	 * then makes Mixin apply every remaining mixin, so a mixin that does not match its target fails
	 * the start.
	 */
	public static void startClient() {
		for (Object entrypoint : entrypoints("client")) ((net.fabricmc.api.ClientModInitializer) entrypoint).onInitializeClient();
		MixinEnvironment.getCurrentEnvironment().audit();
	}

	public static synchronized List<Object> entrypoints(String key) {
		List<Object> result = new ArrayList<>();
		for (String name : ENTRYPOINTS.getOrDefault(key, List.of())) {
			result.add(INSTANCES.computeIfAbsent(name, className -> {
				try {
					return loader.loadClass(className).getDeclaredConstructor().newInstance();
				} catch (ReflectiveOperationException error) {
					throw new IllegalStateException("Cannot create entrypoint " + className, error);
				}
			}));
		}
		return result;
	}

	private static final class KnotClassLoader extends ClassLoader {
		KnotClassLoader(ClassLoader parent) {
			super("knot", parent);
		}

		@Override
		protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
			if (PACKAGES.stream().noneMatch(name::startsWith)) return super.loadClass(name, resolve);
			synchronized (getClassLoadingLock(name)) {
				Class<?> type = findLoadedClass(name);
				if (type == null) {
					byte[] bytes;
					try (InputStream in = getParent().getResourceAsStream(name.replace('.', '/') + ".class")) {
						bytes = in == null ? null : in.readAllBytes();
					} catch (IOException error) {
						throw new ClassNotFoundException(name, error);
					}
					bytes = KnotMixinService.transformer.transformClassBytes(name, name, bytes);
					if (bytes == null) throw new ClassNotFoundException(name);
					type = defineClass(name, bytes, 0, bytes.length);
				}
				if (resolve) resolveClass(type);
				return type;
			}
		}
	}
}
