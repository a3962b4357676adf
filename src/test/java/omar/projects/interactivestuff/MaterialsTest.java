/*
 * Checks the hit sounds of configured materials by holding items and hitting blocks, air or
 * entities, and drives the materials pages of the settings screen to edit a material's items,
 * pitches and values. Each test sets up one Wood material through materials() or Host.config, and
 * after each test any open screen is cancelled and the defaults are restored.
 */
package omar.projects.interactivestuff;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class MaterialsTest {
	/**
	 * The %s takes requiresBlockHit; only the bow has a pitch of its own, 0.7, so the stick plays
	 * the base pitch 1.2.
	 */
	private static final String WOOD = "{\"name\": \"Wood\", \"items\": [\"minecraft:stick\", \"minecraft:bow\"], \"sound\": \"minecraft:block.wood.hit\","
			+ " \"volume\": 0.5, \"pitch\": 1.2, \"randomPitch\": false, \"requiresBlockHit\": %s, \"customPitches\": {\"minecraft:bow\": 0.7}}";

	@AfterEach
	void close() {
		Host.run("click Cancel");
		Host.config("{}");
	}

	private static void materials(boolean requiresBlockHit) {
		Host.config("{\"HitCooldownTicks\": 5, \"excludedBlocks\": [\"minecraft:glass\"], \"materials\": [" + String.format(WOOD, requiresBlockHit) + "]}");
		Host.run("tick 5");
	}

	@Test
	void aMaterialItemHittingABlockPlaysItsSound() {
		materials(false);
		Host.scripts("s", "onSound(function (s) { debugText('s', s.id + ' ' + s.pitch); });");
		String hits = Host.run("hold minecraft:bow", "hit block minecraft:dirt", "hud");
		assertTrue(hits.contains("sound minecraft:block.wood.hit played: volume 0.50, pitch 0.70"), hits);
		// The sound goes through the sound manager, so scripts see it too.
		assertTrue(hits.contains("\"minecraft:block.wood.hit 0.6999"), hits);
		// Within the cooldown, nothing; then the stick has no pitch of its own.
		assertFalse(Host.run("hit entity", "tick 4", "hit entity").contains("sound "));
		// This tick makes five since the bow's hit, matching HitCooldownTicks, so this hit plays,
		// now at the stick's base pitch.
		assertTrue(Host.run("tick", "hold minecraft:stick", "hit entity").contains("played: volume 0.50, pitch 1.20"));
	}

	@Test
	void excludedBlocksAirAndOtherItemsPlayNothing() {
		materials(true);
		// With requiresBlockHit true neither air nor an entity plays; glass is excluded, and the
		// iron sword is not among the material's items.
		assertFalse(Host.run("hold minecraft:stick", "hit block minecraft:glass", "hit air", "hit entity", "hold minecraft:iron_sword", "hit block minecraft:dirt").contains("sound "));
		assertTrue(Host.run("hold minecraft:stick", "hit block minecraft:dirt").contains("sound minecraft:block.wood.hit played"));
		// Turning interactive hits off silences the material even after 20 ticks, well past the
		// cooldown.
		Host.config("{\"enableInteractiveHits\": false, \"materials\": [" + String.format(WOOD, false) + "]}");
		assertFalse(Host.run("tick 20", "hit block minecraft:dirt").contains("sound "));
	}

	@Test
	void pickerMarksAddsAndRemovesItems() {
		materials(false);
		// Marks two available swords here, then the selected stick on the next line.
		Host.run("settings", "click Materials", "click Next page", "click Edit Wood", "click Items: 2", "click Diamond Sword (available)", "click Iron Sword (available)");
		String screen = Host.run("click Stick (selected)", "screen");
		assertTrue(screen.contains("\"Add marked items (2)\"") && screen.contains("\"Remove marked items (1)\""), screen);
		// Items already selected can't be marked on the available side.
		assertTrue(screen.contains("inactive tooltip \"Stick\\nminecraft:stick\\nAlready selected\""), screen);
		Host.run("click Add marked items (2)", "click Remove marked items (1)", "click Back to material");
		// Two items, plus two added, minus one removed, gives three.
		assertTrue(Host.run("screen").contains("\"Items: 3\""));
		Host.run("click Apply");
		assertTrue(Host.run("hold minecraft:iron_sword", "hit entity").contains("pitch 1.20"));
		// The stick was removed, so once the cooldown has passed it plays nothing.
		assertFalse(Host.run("tick 5", "hold minecraft:stick", "hit entity").contains("sound "));
	}

	@Test
	void removingAMaterialKeepsAnotherMaterialsUncorrectedText() {
		Host.config("{\"materials\": [{\"name\": \"Glass\"}, " + String.format(WOOD, false) + "]}");
		// The 9 typed into Wood's volume stays uncorrected; removing Glass, listed before Wood,
		// must neither lose that pending text nor hand it to another material.
		Host.run("settings", "click Materials", "click Next page", "click Edit Wood", "click Next page", "click Volume", "type 9",
				"click Previous page", "click Back to materials", "click Next page", "click Remove Glass", "click Edit Wood", "click Next page");
		String screen = Host.run("screen");
		assertTrue(screen.contains("55x20 active text \"9\" colour FFFF8888"), screen);
	}

	@Test
	void resetGivesAnItemPitchBackTheBasePitch() {
		materials(false);
		// Resetting the bow's pitch makes it follow the material pitch, so the bow plays 1.20
		// instead of 0.7.
		Host.run("settings", "click Materials", "click Next page", "click Edit Wood", "click Next page", "click Next page", "click Item pitches: 1",
				"click Bow (selected)", "click Edit the pitch of the selected item", "click Reset Pitch to the material pitch", "click Apply", "tick 5");
		assertTrue(Host.run("hold minecraft:bow", "hit entity").contains("pitch 1.20"));
	}
}
