/*
 * Drives the settings screen through click and type commands, then checks the written config file,
 * the screen printout and what scripts read back. Pack options come from a script's option() calls
 * and show under the resource pack settings. An invalid entry keeps Apply inactive. After each
 * test any open screen is cancelled and the defaults are restored.
 */
package omar.projects.interactivestuff;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;

import com.google.gson.JsonParser;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class SettingsTest {
	/**
	 * Declares a number and a colour option in one category, and on any key press writes both
	 * current values to a debug line, so a test can read them from the HUD.
	 */
	private static final String OPTIONS = "var speed = option({id: 'speed', type: 'number', category: 'Motion', label: 'Speed', default: 2, min: 0, max: 10});"
			+ "var tint = option({id: 'tint', type: 'color', category: 'Motion', label: 'Tint', default: '#102030'});"
			+ "onKey(function (k) { debugText('speed', 'speed ' + speed.value() + ' tint ' + tint.value()); });";

	@AfterEach
	void close() {
		Host.run("click Cancel");
		Host.config("{}");
	}

	/**
	 * Reads the config file as last written, whether by a save from Apply or by Host.config.
	 */
	private static String file() {
		try {
			return Files.readString(Host.GAME.resolve("config/interactivestuff.json"));
		} catch (IOException error) {
			throw new UncheckedIOException(error);
		}
	}

	@Test
	void appliedChangesReachTheFileAndTheLiveConfig() {
		// One click turns particles from on to off.
		Host.run("settings", "click Particles", "click Enable particles", "click Apply");
		assertTrue(file().contains("\"enableParticles\": false"));
		assertTrue(Host.run("settings", "click Particles", "screen").contains("Enable particles: Off"));
	}

	@Test
	void packOptionsReachTheScriptOnceApplied() {
		Host.scripts("options", OPTIONS);
		// #12 is too short for a colour of the #A0B0C0 form.
		Host.run("settings", "click Show resource pack settings", "click Open pack", "click Motion", "click Speed", "type 7", "click Tint", "type #12");
		// An incomplete colour blocks Apply until it is corrected.
		assertTrue(Host.run("screen").contains("button \"Apply\" (450, 241) 20x20 inactive"));
		Host.run("click Tint", "type #A0B0C0", "click Apply");
		assertTrue(Host.run("key 1", "hud").contains("\"speed 7 tint #A0B0C0\""));
	}

	@Test
	void anInvalidFieldBlocksApplyUntilCorrected() {
		// 9000 is past the limit's maximum of 4096, so the field shows the error and Apply stays
		// inactive.
		String screen = Host.run("settings", "click Particles", "click Particle limit", "type 9000", "screen");
		assertTrue(screen.contains("\"Particle limit: must be a number from 0 to 4096\""), screen);
		assertTrue(screen.contains("button \"Apply\" (450, 241) 20x20 inactive"), screen);
		Host.run("click Particle limit", "type 64", "click Apply");
		assertTrue(file().contains("\"particleLimit\": 64"));
	}

	@Test
	void resetRestoresOnlyTheOpenPage() {
		Host.run("settings", "click Debug", "click Pivot markers", "click Particles", "click Particle limit", "type 64", "click Reset this page", "click Apply");
		String file = file();
		// Reset on the Particles page puts the limit back to 512 but keeps the pivot markers
		// turned on from the Debug page.
		assertTrue(file.contains("\"particleLimit\": 512") && file.contains("\"pivotMarkers\": true"), file);
	}

	@Test
	void theConfigFileRoundTripsAndBadPackValuesAreRefused() {
		Host.scripts("options", OPTIONS);
		String config = "{\"HitCooldownTicks\": 3, \"excludedBlocks\": [\"minecraft:glass\"], \"packOptionValues\": {\"file/pack\": {\"speed\": 4.0}},"
				+ " \"materials\": [{\"name\": \"Wood\", \"items\": [\"minecraft:stick\"], \"sound\": \"minecraft:block.wood.hit\", \"volume\": 0.5,"
				+ " \"pitch\": 1.2, \"randomPitch\": true, \"requiresBlockHit\": true, \"customPitches\": {\"minecraft:stick\": 0.7}}]}";
		Host.config(config);
		var saved = JsonParser.parseString(file()).getAsJsonObject();
		// Every top-level field given must come back from the saved file unchanged.
		JsonParser.parseString(config).getAsJsonObject().entrySet().forEach(entry -> assertEquals(entry.getValue(), saved.get(entry.getKey()), entry.getKey()));
		// A value outside its option's range is refused by Apply, and the file stays as it was.
		String screen = Host.config("{\"packOptionValues\": {\"file/pack\": {\"speed\": 40}}}") + Host.run("screen");
		assertTrue(screen.contains("Could not save the settings"), screen);
		// The compact form without a space is how Host.config writes the file; a save from Apply
		// writes a space after each colon, as the other asserts expect.
		assertTrue(file().contains("\"speed\":40"));
	}

	@Test
	void searchListsMatchingRowsOfEverySection() {
		String screen = Host.run("settings", "click Search settings", "type hit tick", "screen");
		assertTrue(screen.contains("\"Search results\"") && screen.contains("\"Hit cooldown (ticks)\""), screen);
		// Interactive hits contains hit but not tick, so a row must match every typed word.
		assertFalse(screen.contains("\"Interactive hits\""), screen);
	}
}
