package omar.projects.interactivestuff;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ParticlesTest {
	private static final String A = "text[test:textures/particle/a.png]", B = "text[test:textures/particle/b.png]";

	@BeforeEach
	void pack() {
		Host.file("particles/spark.json", "{\"textures\": [\"test:a\", \"test:b\"]}");
		Host.file("particles/broken.json", "{\"textures\": [\"test:a\", \"test:gone\"]}");
		Host.file("textures/particle/a.png", "");
		Host.file("textures/particle/b.png", "");
	}

	@AfterEach
	void defaults() {
		Host.config("{}");
	}

	private static void emitter(String spec) {
		Host.scripts("spark", "var e = emitter(" + spec + "); onItem('minecraft:stick', function (model) { particles(model, e); return model; });");
		Host.run("hold minecraft:stick");
	}

	/** Quads drawn in a layer by one frame. */
	private static int quads(String frame, String layer) {
		Matcher matcher = Pattern.compile(Pattern.quote("custom layer " + layer) + " quads (\\d+)").matcher(frame);
		return matcher.find() ? Integer.parseInt(matcher.group(1)) : 0;
	}

	/** Binds the emitter with a frame, then ticks once, n times; returns the last frame. */
	private static String frames(int n) {
		String frame = "";
		for (int i = 0; i < n; i++) frame = Host.run("frame", "tick");
		return Host.run("frame");
	}

	@Test
	void aBoundEmitterSpawnsTexturedQuadsAtItsAnchor() {
		emitter("{type: 'test:spark', rate: 2, lifetime: 10, speed: 0}");
		String frame = frames(2);
		assertEquals(4, quads(frame, A), frame);
		// The stick's anchor: the hand position plus the stand-in layer transform.
		assertTrue(frame.contains("quads 4 (0.56, -0.32, -0.62)"), frame);
	}

	@Test
	void densityAndLimit() {
		Host.config("{\"particleDensity\": 50, \"particleLimit\": 5}");
		emitter("{type: 'test:spark', rate: 3, lifetime: 100}");
		// 1.5 a tick: 1, then 2, then 1, then 2 more, but never more than 5 alive.
		assertEquals(3, quads(frames(2), A));
		assertEquals(5, quads(frames(2), A));
		Host.config("{\"enableParticles\": false}");
		assertEquals(0, quads(frames(1), A));
	}

	@Test
	void particlesExpireAndUnboundEmittersStopSpawning() {
		emitter("{type: 'test:spark', rate: 1, lifetime: 2, animation: 'first'}");
		assertEquals(2, quads(frames(3), A));
		// Without frames the emitter is not bound: it is dropped at the next tick.
		assertEquals(0, quads(Host.run("tick 3", "frame"), A));
	}

	@Test
	void animationFrames() {
		emitter("{type: 'test:spark', rate: 1, lifetime: 4}");
		// Progress age / lifetime picks the frame: ages 0 and 1 show a, age 2 shows b.
		String frame = frames(3);
		assertEquals(2, quads(frame, A), frame);
		assertEquals(1, quads(frame, B), frame);
		emitter("{type: 'test:spark', rate: 1, lifetime: 9, animation: 'loop', frameTicks: 2}");
		// Loop shows each frame for frameTicks ticks: ages 4, 3, 2, 1, 0 show a, b, b, a, a.
		frame = frames(5);
		assertEquals(3, quads(frame, A), frame);
		assertEquals(2, quads(frame, B), frame);
		emitter("{type: 'test:spark', texture: 'test:textures/particle/b.png', rate: 1}");
		assertEquals(1, quads(frames(1), B));
	}

	@Test
	void aMissingTextureFallsBackToTheGenericParticle() {
		emitter("{type: 'test:broken', rate: 1}");
		assertEquals(1, quads(frames(1), "text[minecraft:textures/particle/generic_0.png]"));
	}

	@Test
	void markers() {
		Host.config("{\"particleEmitterMarkers\": true, \"pivotMarkers\": true}");
		Host.scripts("m", "var e = emitter({type: 'test:spark', rate: 0}); onItem('minecraft:stick', function (model) { particles(model, e); pivot(model.copy().translate(0, 1, 0)); return model; });");
		String frame = Host.run("frame", "tick", "frame");
		assertTrue(frame.contains("custom layer text[interactivestuff:textures/debug/marker.png] quads 2 (0.56, -0.32, -0.62) (0.56, 0.48, -0.72)"), frame);
		Host.config("{\"particleEmitterMarkers\": true, \"debugMarkersThroughItems\": true}");
		assertEquals(1, quads(frames(1), "text_see_through[interactivestuff:textures/debug/marker.png]"));
	}
}
