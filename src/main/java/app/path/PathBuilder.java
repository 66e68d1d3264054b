/*
 * Collects path segments in order, optionally starting at a point; each added segment is a sine
 * wave.
 */
package app.path;

import java.util.ArrayList;

public class PathBuilder {

	ArrayList segments;

	public PathBuilder () {
		segments = new ArrayList();
	}

	public PathBuilder (float x, float y) {
		this();
		segments.add(PathSegment.ofPoint(x, y));
	}

	public Object[] toArray () {
		return segments.toArray();
	}

	public float addSegmentFromOrigin (float x, float y, float cycles, float amplitude, float offset) {
		return addSegment(x, y, cycles, amplitude, offset, PathSegment.ofPoint(0, 0));
	}

	public float addSegment (float x, float y, float cycles, float amplitude, float offset, PathSegment start) {
		PathSegment segment = PathSegment.ofWave(x, y, cycles, amplitude, offset);
		segments.add(segment);
		// Returns y at fraction 1, about offset + y for whole cycles.
		return (new PathEvaluator()).interpolate(1, start, segment).y;
	}

}
