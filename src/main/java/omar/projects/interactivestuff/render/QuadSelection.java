package omar.projects.interactivestuff.render;

/**
 * A range of quad indices, start inclusive and end exclusive.
 */
public record QuadSelection(int start, int end) {
	/**
	 * Clamps both ends to 0..count; a reversed range stays reversed and draws nothing.
	 */
	public static QuadSelection resolve(int start, int end, int count) {
		return new QuadSelection(Math.max(0, Math.min(count, start)), Math.max(0, Math.min(count, end)));
	}
}
