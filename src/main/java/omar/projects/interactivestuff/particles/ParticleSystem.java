package omar.projects.interactivestuff.particles;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import omar.projects.interactivestuff.handlers.config.ConfigHandler;

import org.joml.Matrix4fc;
import org.joml.Quaterniond;
import org.joml.Quaternionf;
import org.joml.Vector3d;
import org.joml.Vector3f;

/**
 * First-person particles. They live in world space: an emitter's anchor is turned into a world
 * position with the camera of the frame that binds it, and particles are turned back into view
 * space with the camera of the frame that draws them.
 */
public final class ParticleSystem {
	public static final ParticleSystem INSTANCE = new ParticleSystem();
	private static final int FULL_LIGHT = 0xF000F0;

	private final Map<Binding, Bound> emitters = new LinkedHashMap<>();
	private final List<Particle> particles = new ArrayList<>();
	private final Random random = new Random();
	private ParticleCamera camera = new ParticleCamera(0, 0, 0, new Quaternionf());

	private ParticleSystem() {
	}

	/**
	 * One particle or marker to draw, in view space. progress is age / lifetime.
	 */
	public record DrawParticle(float x, float y, float z, String type, String texture, String animation, long variant, int age,
							   int frameTicks, float progress, float size, int color, int light, boolean marker) {
		public static DrawParticle marker(Vector3f position, int color) {
			return new DrawParticle(position.x, position.y, position.z, "", "", "first", 0, 0, 1, 0, 0.04f, color, FULL_LIGHT, true);
		}

		/**
		 * Only markers shown through items skip the depth test.
		 */
		public boolean depthTest(boolean throughItems) {
			return !(marker && throughItems);
		}
	}

	private record Binding(ParticleEmitter emitter, boolean mainHand, String itemId) {
	}

	private static final class Bound {
		Vector3d position;
		int light;
		boolean bound;
		double pending;
	}

	private static final class Particle {
		ParticleEmitter emitter;
		Vector3d position, velocity;
		long variant;
		int age, light;
	}

	public void setCamera(ParticleCamera camera) {
		this.camera = camera;
	}

	/**
	 * Places an emitter at its anchor's origin for this frame; anchor maps model space to view space.
	 */
	public void bind(ParticleEmitter emitter, boolean mainHand, String itemId, Matrix4fc anchor, int light) {
		Bound bound = emitters.computeIfAbsent(new Binding(emitter, mainHand, itemId), ignored -> new Bound());
		Vector3f view = anchor.transformPosition(new Vector3f());
		bound.position = new Quaterniond(camera.rotation()).transform(new Vector3d(view)).add(camera.x(), camera.y(), camera.z());
		bound.light = light;
		bound.bound = true;
	}

	/**
	 * Ages and moves the particles, drops expired ones and emitters that were not bound since the
	 * last tick, then spawns rate x particleDensity% particles per bound emitter, never more than
	 * particleLimit alive.
	 */
	public void tick() {
		ConfigHandler config = ConfigHandler.INSTANCE;
		for (Iterator<Particle> iterator = particles.iterator(); iterator.hasNext(); ) {
			Particle particle = iterator.next();
			if (++particle.age >= particle.emitter.lifetime) iterator.remove();
			else particle.position.add(particle.velocity);
		}
		emitters.values().removeIf(bound -> !bound.bound);
		emitters.forEach((binding, bound) -> {
			bound.bound = false;
			if (!config.enableParticles) return;
			bound.pending += binding.emitter.rate * config.particleDensity / 100.0;
			for (; bound.pending >= 1; bound.pending--) {
				if (particles.size() >= config.particleLimit) {
					bound.pending = 0;
					return;
				}
				Particle particle = new Particle();
				particle.emitter = binding.emitter;
				particle.position = new Vector3d(bound.position);
				particle.velocity = new Vector3d(random.nextGaussian(), random.nextGaussian(), random.nextGaussian()).normalize(binding.emitter.speed);
				particle.variant = random.nextLong() & Long.MAX_VALUE;
				particle.light = bound.light;
				particles.add(particle);
			}
		});
	}

	/**
	 * The particles relative to the current camera, in view space, plus a marker per emitter when
	 * markers is true.
	 */
	public List<DrawParticle> snapshot(boolean markers) {
		List<DrawParticle> draws = new ArrayList<>();
		Quaterniond inverse = new Quaterniond(camera.rotation()).conjugate();
		for (Particle particle : particles) {
			ParticleEmitter emitter = particle.emitter;
			Vector3f view = toView(particle.position, inverse);
			draws.add(new DrawParticle(view.x, view.y, view.z, emitter.type, emitter.texture, emitter.animation, particle.variant, particle.age,
					emitter.frameTicks, (float) particle.age / emitter.lifetime, (float) emitter.size, 0xFFFFFFFF, particle.light, false));
		}
		if (markers) for (Bound bound : emitters.values()) draws.add(DrawParticle.marker(toView(bound.position, inverse), 0xFF40FF40));
		return draws;
	}

	private Vector3f toView(Vector3d world, Quaterniond inverse) {
		Vector3d relative = new Vector3d(world).sub(camera.x(), camera.y(), camera.z());
		return new Vector3f(inverse.transform(relative));
	}
}
