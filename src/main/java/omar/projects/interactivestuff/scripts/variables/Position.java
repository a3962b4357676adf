package omar.projects.interactivestuff.scripts.variables;

/**
 * Block coordinates handed to scripts as position.x, position.y and position.z.
 */
public final class Position {
	public final int x, y, z;

	public Position(int x, int y, int z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}
}
