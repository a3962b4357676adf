/*
 * Queues the mod's particles and debug markers for drawing. submit first refreshes the particle
 * camera, then gathers draw entries from ParticleSystem and ModelDebugMarkers according to config
 * flags. It groups the entries by the render type chosen from their texture and depth test, and
 * submits each group as one batch under the ParticleView pose.
 */
package omar.projects.interactivestuff.render;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_11659;
import net.minecraft.class_11785;
import net.minecraft.class_12249;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_4587;

import omar.projects.interactivestuff.handlers.config.ConfigHandler;
import omar.projects.interactivestuff.particles.ParticleSystem;

public final class MinecraftParticleRenderer {
	private MinecraftParticleRenderer() {
	}

	public static void clearCaches() {
		ParticleTextures.clear();
		ModelDebugMarkers.clear();
	}

	public static void submit(class_11659 queue) {
		class_310 client = class_310.method_1551();
		ConfigHandler config = ConfigHandler.INSTANCE;
		// When this returns early, the particle camera is not updated either.
		if (client.field_1724 == null || !client.field_1690.method_31044().method_31034()) return;

		ParticleCameraCapture.update();
		class_4587 pose = ParticleView.pose();
		// Insertion order keeps batches in the order their render types first appear in draws, and
		// particles are added to draws before markers.
		Map<class_1921, List<ParticleSystem.DrawParticle>> batches = new LinkedHashMap<>();
		List<ParticleSystem.DrawParticle> draws = new ArrayList<>();
		if (config.enableParticles) draws.addAll(ParticleSystem.INSTANCE.snapshot(config.particleEmitterMarkers));
		if (config.pivotMarkers) draws.addAll(ModelDebugMarkers.snapshot());
		for (ParticleSystem.DrawParticle particle : draws) {
			// Markers share one texture; depthTest, given the debugMarkersThroughItems flag, picks
			// between method_76022 and method_76028 for the render type.
			class_2960 texture = particle.marker() ? ParticleTextures.MARKER : ParticleTextures.texture(particle);
			class_1921 type = particle.depthTest(config.debugMarkersThroughItems)
					? class_12249.method_76022(texture)
					: class_12249.method_76028(texture);
			batches.computeIfAbsent(type, ignored -> new ArrayList<>()).add(particle);
		}

		class_11785 effects = queue.method_73529(1);
		batches.forEach((type, particles) -> effects.method_73483(pose, type, (matrix, vertices) -> {
			for (ParticleSystem.DrawParticle particle : particles) ParticleGeometry.draw(particle, matrix, vertices);
		}));
	}

}
