/*
 * Loads small scripts into the test pack and checks, through key presses, sound commands and the
 * HUD printout, how callbacks, failing scripts and debug text lines behave.
 */
package omar.projects.interactivestuff;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ScriptsTest {
	@Test
	void keyPressReachesEveryCallbackAndTheHud() {
		Host.scripts("a", "onKey(function (key) { throw new Error('broken callback'); });",
				"b", "onKey(function (key) { debugText('key', 'pressed ' + key); });");
		String hud = Host.run("key 65", "hud");
		// The first callback throws; the second still runs, and its line is drawn at (10, 10).
		assertTrue(hud.contains("text (10, 10) #FFFFFFFF \"pressed 65\""), hud);
	}

	@Test
	void soundCallbackSeesTheBlockPositionOfStartedSounds() {
		Host.scripts("a", "onSound(function (s) { debugText(s.id, s.volume + ' ' + s.position.x + ' ' + s.position.y + ' ' + s.position.z); });");
		// The sound plays at -0.5, 2.7, -3.9 and the callback reports block position -1, 2, -4,
		// each coordinate rounded down; no volume is given, and the script sees 1.
		String hud = Host.run("sound minecraft:block.stone.hit -0.5 2.7 -3.9", "sound minecraft:test.unknown", "hud");
		assertTrue(hud.contains("\"1 -1 2 -4\""), hud);
		assertFalse(hud.contains("unknown\""), hud);
	}

	@Test
	void aThrowingScriptIsSkippedAndTheOthersLoad() {
		// Script a registers its key callback before throwing, yet that callback never runs.
		Host.scripts("a", "onKey(function (key) { debugText('a', 'from a'); }); throw new Error('on purpose');",
				"b", "onKey(function (key) { debugText('b', 'from b'); });");
		String hud = Host.run("key 1", "hud");
		assertTrue(hud.contains("from b"), hud);
		assertFalse(hud.contains("from a"), hud);
	}

	@Test
	void emptyTextRemovesALineAndReloadClearsThem() {
		Host.scripts("a", "debugText('one', 'first'); debugText('two', 'second'); onKey(function (k) { debugText('one', ''); });");
		String hud = Host.run("key 1", "hud");
		// Emptying line one removes it, so line two is now drawn at (10, 10).
		assertTrue(hud.contains("text (10, 10) #FFFFFFFF \"second\""), hud);
		assertFalse(hud.contains("first"), hud);
		// With no pairs every script is deleted before the reload, and the HUD then draws nothing.
		Host.scripts();
		assertTrue(Host.run("hud").contains("hud: 0 drawn"));
	}
}
