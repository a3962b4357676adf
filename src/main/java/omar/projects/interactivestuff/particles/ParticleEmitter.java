package omar.projects.interactivestuff.particles;

/**
 * What a script's emitter({...}) creates: particles of type "ns:name" (or an explicit texture),
 * rate per tick, lifetime in ticks, speed in blocks per tick and size in blocks. animation is
 * progress, random, loop or first; loop shows each frame for frameTicks ticks.
 */
public final class ParticleEmitter {
	public final String type, texture, animation;
	public final int frameTicks, lifetime;
	public final double rate, speed, size;

	public ParticleEmitter(String type, String texture, String animation, int frameTicks, double rate, int lifetime, double speed, double size) {
		this.type = type;
		this.texture = texture;
		this.animation = animation;
		this.frameTicks = Math.max(1, frameTicks);
		this.rate = rate;
		this.lifetime = Math.max(1, lifetime);
		this.speed = speed;
		this.size = size;
	}
}
