/*
 * Mod settings held in one shared, mutable INSTANCE and stored as pretty-printed JSON. load tries
 * the saved file, then the defaults bundled in the jar, then the field initialisers below, and
 * read strips the nulls the item adapter produces for unknown ids. copy makes a deep copy through
 * a JSON round trip, copyFrom pours such a copy into an existing object, and saveChecked writes
 * the current values back.
 */
package omar.projects.interactivestuff.handlers.config;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_156;
import net.minecraft.class_1792;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

import omar.projects.interactivestuff.IS;
import omar.projects.interactivestuff.objects.InteractionMaterial;

/**
 * The mod's settings, saved as JSON in the Fabric config folder. Items are stored by id; ids that
 * name no item are dropped on load.
 */
public class ConfigHandler {
	public static final ConfigHandler INSTANCE = new ConfigHandler();
	private static final String FILE = "interactivestuff.json";
	private static final String DEFAULTS = "/assets/interactivestuff/config/defaults.json";
	/**
	 * Complex map keys let item-keyed maps, such as a material's customPitches, store their keys
	 * through the item adapter as registry ids instead of the item's toString.
	 */
	private static final Gson GSON = new GsonBuilder().setPrettyPrinting().enableComplexMapKeySerialization()
			.registerTypeHierarchyAdapter(class_1792.class, new TypeAdapter<class_1792>() {
				@Override
				public void write(JsonWriter out, class_1792 item) throws IOException {
					out.value(class_7923.field_41178.method_10221(item).toString());
				}

				@Override
				public class_1792 read(JsonReader in) throws IOException {
					class_2960 id = class_2960.method_60654(in.nextString());
					// An id naming no item reads as null rather than failing, so one stale id does
					// not lose the whole file; read then drops these nulls.
					return class_7923.field_41178.method_10250(id) ? class_7923.field_41178.method_63535(id) : null;
				}
			}).create();

	public boolean menuAnimations = true;
	public boolean enableParticles = true;
	public int particleDensity = 100;
	public int particleLimit = 512;
	public boolean resourcePackMatrixEditing = true;
	public boolean resourcePackColorChanging = true;
	public boolean pivotMarkers, particleEmitterMarkers, debugMarkersThroughItems;
	public boolean enableInteractiveHits = true;
	/**
	 * Gson uses field names as JSON keys, so renaming this field changes the saved key and older
	 * files lose the value.
	 */
	public int HitCooldownTicks = 10;
	public List<InteractionMaterial> materials = new ArrayList<>();
	public List<class_1792> excludedBlocks = new ArrayList<>();
	public Map<String, Map<String, Object>> packOptionValues = new LinkedHashMap<>();

	private static Path file() {
		return FabricLoader.getInstance().getConfigDir().resolve(FILE);
	}

	/**
	 * The saved config, else the shipped defaults, else the built-in values.
	 */
	public static ConfigHandler load() {
		Path file = file();
		if (Files.isRegularFile(file)) {
			try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
				return read(reader);
			} catch (Exception error) {
				IS.LOGGER.error("Could not read {}; using the defaults", file, error);
			}
		}
		ConfigHandler defaults = loadDefaults();
		return defaults == null ? new ConfigHandler() : defaults;
	}

	/**
	 * The defaults file shipped in the mod, or null when it cannot be read.
	 */
	public static ConfigHandler loadDefaults() {
		try (InputStream in = ConfigHandler.class.getResourceAsStream(DEFAULTS)) {
			// A missing resource becomes a NullPointerException here, caught below, so the caller
			// gets null.
			return read(new InputStreamReader(Objects.requireNonNull(in, DEFAULTS), StandardCharsets.UTF_8));
		} catch (Exception error) {
			IS.LOGGER.error("Could not read the default InteractiveStuff config", error);
			return null;
		}
	}

	private static ConfigHandler read(Reader reader) {
		// Gson returns null for empty input; this turns that into an error so load falls back.
		ConfigHandler config = Objects.requireNonNull(GSON.fromJson(reader, ConfigHandler.class), "empty config");
		config.excludedBlocks.removeIf(Objects::isNull);
		for (InteractionMaterial material : config.materials) {
			material.items.removeIf(Objects::isNull);
			// Several unknown item keys all became the null key, the last one winning, so one
			// remove clears them.
			material.customPitches.remove(null);
		}
		return config;
	}

	public ConfigHandler copy() {
		// Serialising and parsing back gives lists and maps not shared with this object, which
		// keeps a draft's edits out of the live settings.
		return GSON.fromJson(GSON.toJson(this), ConfigHandler.class);
	}

	public void copyFrom(ConfigHandler other) {
		ConfigHandler copy = other.copy();
		menuAnimations = copy.menuAnimations;
		enableParticles = copy.enableParticles;
		particleDensity = copy.particleDensity;
		particleLimit = copy.particleLimit;
		resourcePackMatrixEditing = copy.resourcePackMatrixEditing;
		resourcePackColorChanging = copy.resourcePackColorChanging;
		pivotMarkers = copy.pivotMarkers;
		particleEmitterMarkers = copy.particleEmitterMarkers;
		debugMarkersThroughItems = copy.debugMarkersThroughItems;
		enableInteractiveHits = copy.enableInteractiveHits;
		HitCooldownTicks = copy.HitCooldownTicks;
		materials = copy.materials;
		excludedBlocks = copy.excludedBlocks;
		// Every field must be listed here; one left out keeps its old value after a load or a
		// committed draft.
		packOptionValues = copy.packOptionValues;
	}

	public void saveChecked() throws IOException {
		Path file = file();
		Files.createDirectories(file.getParent());
		Files.writeString(file, GSON.toJson(this), StandardCharsets.UTF_8);
	}

	public void openConfigDirectory() {
		try {
			Path folder = FabricLoader.getInstance().getConfigDir();
			Files.createDirectories(folder);
			class_156.method_668().method_672(folder.toFile());
		} catch (IOException error) {
			IS.LOGGER.error("Could not open the config folder", error);
		}
	}
}
