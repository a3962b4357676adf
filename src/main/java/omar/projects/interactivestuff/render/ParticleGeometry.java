package omar.projects.interactivestuff.render;

import net.minecraft.class_4587;
import net.minecraft.class_4588;

import omar.projects.interactivestuff.particles.ParticleSystem;

public final class ParticleGeometry {
	private ParticleGeometry() {
	}

	/**
	 * One quad facing the camera: in view space it spans x and y around the particle, size wide.
	 */
	public static void draw(ParticleSystem.DrawParticle particle, class_4587.class_4665 pose, class_4588 vertices) {
		float half = particle.size() / 2;
		float x = particle.x(), y = particle.y(), z = particle.z();
		ParticleVertex.write(vertices, pose, x - half, y - half, z, particle.color(), 0, 1, particle.light());
		ParticleVertex.write(vertices, pose, x + half, y - half, z, particle.color(), 1, 1, particle.light());
		ParticleVertex.write(vertices, pose, x + half, y + half, z, particle.color(), 1, 0, particle.light());
		ParticleVertex.write(vertices, pose, x - half, y + half, z, particle.color(), 0, 0, particle.light());
	}
}
