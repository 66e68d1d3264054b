package app.path;

import android.animation.TypeEvaluator;

public class PathEvaluator implements TypeEvaluator {

	/*
	 * Interpolates at fraction f between the start point (to) and the segment (from);
	 * the type of the segment (from) selects the kind of curve.
	 */
	public PathSegment interpolate (float f, PathSegment to, PathSegment from) {
		// var f is the current fraction of the path

		float x;
		float y;

		switch (from.type) {

		// Quadratic Bezier curve
		case 2:
			float t = 1 - f;
			x = t * t * to.x + 2 * f * t * from.ctrlX + f * f * from.x;
			y = t * t * to.y + 2 * f * t * from.ctrlY + f * f * from.y;

			break;

		// Line
		case 1:
			x = to.x + (from.x - to.x) * f;
			y = to.y + (from.y - to.y) * f;
			break;

		// Sine wave
		// y = a * sin(2 * i * PI * dx / b) + c + f * endY
		// with a = amplitude, i = number of periods, b = range of interpolation, c = vertical offset
		case 4:

			x = to.x + (from.x - to.x) * f;

			// The phase runs from 0 at f = 0 to 2π * cycles at f = 1. Equal start and end x gives
			// 0 / 0, which is NaN.
			double xSin = 2 * from.cycles * Math.PI * (x - to.x) / (from.x - to.x);
			y = from.amplitude * (float) Math.sin(xSin) + from.offset;
			// The wave starts at offset when f = 0 and climbs linearly by from.y as f reaches 1.
			y += f * from.y;

			break;

		// Cosine wave
		case 5:

			x = to.x + (from.x - to.x) * f;

			double xSinInv = 2 * from.cycles * Math.PI * (x - to.x) / (from.x - to.x);
			y = from.amplitude * (float) Math.cos(xSinInv) + from.offset;
			y += f * from.y;

			break;


		// Type 0 and unknown types jump to the segment's point for every f, with no motion.
		default: x = from.x; y = from.y;

		}

		return PathSegment.ofPoint(x, y);
	}

	@Override
	public Object evaluate (float fraction, Object startValue, Object endValue) {
		// Both animator values must be PathSegment, or the cast throws ClassCastException.
		return interpolate (fraction, (PathSegment) startValue,
							(PathSegment) endValue);
	}
}
