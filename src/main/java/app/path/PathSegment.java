/*
 * Value type for one point or curve segment; type picks how PathEvaluator moves toward x and y.
 */
package app.path;

public class PathSegment {

	/**
	 * PathEvaluator reads 1 as line, 2 as quadratic curve, 4 as sine and 5 as cosine; other types
	 * jump to x, y.
	 */
	int type;

	public float x;
	public float y;

	float cycles;
	float amplitude;
	float offset;

	float ctrlX;
	float ctrlY;

	private PathSegment (int type, float x, float y) {
		this.type = type;
		this.x = x;
		this.y = y;
	}

	private PathSegment (int type, float x, float y, float cycles, float amplitude, float offset) {
		this(type, x, y);
		this.cycles = cycles;
		this.amplitude = amplitude;
		this.offset = offset;
	}

	// Type 0: plain point
	public static PathSegment ofPoint (float x, float y) {
		return new PathSegment(0, x, y);
	}

	// Type 4: sine wave segment
	public static PathSegment ofWave (float x, float y, float cycles,
			float amplitude, float offset) {
		return new PathSegment(4, x, y, cycles, amplitude, offset);
	}

}
