package omar.projects.interactivestuff;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class LauncherTest {
	@Test
	void startsTheModThroughTheLauncherWithItsMixins() {
		// The reloader that IS registers runs the script; the HUD mixin draws its line.
		Host.scripts("start", "debugText('start', 'started');");
		assertTrue(Host.run("hud").contains("text (10, 10) #FFFFFFFF \"started\""));
		assertTrue(Host.run("settings", "click Cancel").contains("opened InteractiveStuff"));
	}
}
