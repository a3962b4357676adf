/*
 * Each test replaces the pack's scripts with one onItem callback, holds the item, renders one
 * frame and checks its printed submissions: quads, tint indices and colours, layer, glint, light
 * and position. Config overrides made inside a test are undone after it, so later tests compare
 * against the unmodified VANILLA line.
 */
package omar.projects.interactivestuff;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class ItemRenderingTest {
	/**
	 * The printout for a plain held stick, used where a script's changes must have no effect.
	 */
	private static final String VANILLA = "quads [0, 1, 2, 3] tint indices [-1, 0, 1, 0] tints [] layer cutout[minecraft:textures/item/stick.png] glint none light 15728880 at (0.560, -0.320, -0.620)";

	/**
	 * Wraps the body in onItem for this item under the script name "item", reloads through
	 * Host.scripts, then holds the item and returns one frame's printout.
	 */
	private static String frame(String item, String callback) {
		Host.scripts("item", "onItem('" + item + "', function (model, mainHand) { " + callback + " });");
		return Host.run("hold " + item, "frame");
	}

	@AfterEach
	void defaults() {
		Host.config("{}");
	}

	@Test
	void aScriptedItemIsSubmittedWithItsTransformGlintLightAndExtras() {
		// The translate adds 0.5 to x, so 0.560 becomes 1.060; the bow copy keeps that pose and
		// light, and glint 2 prints as special.
		String frame = frame("minecraft:stick", "model.translate(0.5, 0, 0).glint(2).light(240); var extra = model.copy().item('minecraft:bow'); render(extra); pivot(model); return model;");
		assertTrue(frame.contains("frame: 2 submissions"), frame);
		assertTrue(frame.contains("layer cutout[minecraft:textures/item/stick.png] glint special light 240 at (1.060, -0.320, -0.620)"), frame);
		assertTrue(frame.contains("layer cutout[minecraft:textures/item/bow.png] glint special light 240 at (1.060, -0.320, -0.620)"), frame);
	}

	@Test
	void selectionRanges() {
		// select(1, 3) covers quads 1 and 2, so the model splits into three submissions: the quads
		// before, the translated selection and the quads after.
		String frame = frame("minecraft:stick", "return model.select(1, 3).translate(0, 1, 0);");
		assertTrue(frame.contains("frame: 3 submissions"), frame);
		assertTrue(frame.contains("quads [0] tint indices [-1] tints [] layer cutout[minecraft:textures/item/stick.png] glint none light 15728880 at (0.560, -0.320, -0.620)"), frame);
		assertTrue(frame.contains("quads [1, 2] tint indices [0, 1] tints [] layer cutout[minecraft:textures/item/stick.png] glint none light 15728880 at (0.560, 0.680, -0.620)"), frame);
		assertTrue(frame.contains("quads [3] tint indices [0]"), frame);
		// With exclusive, only the selection is submitted: a reversed range gives nothing, and an
		// end past the last quad stops at quad 3.
		assertTrue(frame("minecraft:stick", "return model.select(3, 1).exclusive(true);").contains("frame: 0 submissions"));
		assertTrue(frame("minecraft:stick", "return model.select(2, 9).exclusive(true);").contains("quads [2, 3] "));
		// A layer with a special renderer is drawn whole.
		assertTrue(frame("minecraft:shield", "return model.select(0, 1);").contains("frame: 1 submissions\n  custom layer entity_solid[minecraft:shield] quads 1"));
	}

	@Test
	void recolourGivesEachTintSlotItsColour() {
		String frame = frame("minecraft:potion", "return model.color(0, 0xFF0000);");
		// Slot 0 (untinted) keeps -1, slot 1 (index 0) is recoloured, slot 2 (index 1) keeps its tint.
		assertTrue(frame.contains("quads [0, 1, 2, 3] tint indices [0, 1, 2, 1] tints [FFFFFFFF, FFFF0000, FFA06540]"), frame);
		assertTrue(frame("minecraft:potion", "return model.select(0, 2).exclusive(true).selectionColor(0x00FF00);")
				.contains("tint indices [0, 1] tints [FF00FF00, FF00FF00, FF00FF00]"));
		Host.config("{\"resourcePackColorChanging\": false}");
		// With colour changing off the recolour is ignored and the potion keeps its own two tints.
		assertTrue(frame("minecraft:potion", "return model.color(0, 0xFF0000);").contains("tints [FF3F76E4, FFA06540]"));
	}

	@Test
	void matrixEditingOffLeavesThePoseAlone() {
		Host.config("{\"resourcePackMatrixEditing\": false}");
		assertTrue(frame("minecraft:stick", "return model.translate(0.5, 0, 0).scale(2, 2, 2);").contains(VANILLA));
	}

	@Test
	void aThrowingScriptFallsBackToTheVanillaItem() {
		String frame = frame("minecraft:stick", "throw new Error('on purpose');");
		assertTrue(frame.contains("frame: 1 submissions\n  item right hand " + VANILLA), frame);
	}
}
