package omar.projects.interactivestuff.scripts.variables;

/**
 * A played sound as onSound callbacks see it: sound.id, volume, pitch and position.
 */
public final class Sound {
	public final String id;
	public final float volume, pitch;
	public final Position position;

	public Sound(String id, float volume, float pitch, Position position) {
		this.id = id;
		this.volume = volume;
		this.pitch = pitch;
		this.position = position;
	}
}
