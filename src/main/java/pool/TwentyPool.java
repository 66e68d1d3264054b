/*
 * Pool capped at 20 whose candidate list depends on the arithmetic mask and a sparse marker in its
 * two low bits. Overlapping ranges add repeated entries, so some values are picked more often.
 */
package pool;

import app.media.Utils;

import java.util.Collections;

public class TwentyPool extends NumberPool {

	public TwentyPool(int lower, int arithmetic) {
		super(20, lower);
		this.fillCandidates(arithmetic);
	}

	public void fillCandidates(int arith) {
		// the two lowest bits mark a sparse pool
		boolean sparse = ((arith & 3) != 0);
		if (sparse) {
			// Clearing the marker lets the tests below compare against exactly 16 or 32; a mask of
			// 17 becomes 16.
			arith = arith & ~3;	
		}
		// 16: plus, 32: minus
		if (sparse && arith == 16) {
			// Sparse plus ignores lowerLimit and uses fixed teens ranges, weighted toward the
			// lowest teens.
			this.candidates.addAll(Utils.range(11, 18));
			this.candidates.addAll(Utils.range(11, 13));
			this.candidates.addAll(Utils.range(11, 15));
		} else if (sparse && arith == 32) {
			// Sparse minus uses fixed small ranges, weighted toward the top of the single digits.
			this.candidates.addAll(Utils.range(2, 9));
			this.candidates.addAll(Utils.range(5, 9));
			this.candidates.addAll(Utils.range(7, 9));
		} else if (!sparse && arith == 16) {
			// Non-sparse plus stacks ranges from a quarter, half and near the limit, weighting
			// picks toward larger values.
			this.candidates.addAll(Utils.range(this.lowerLimit, this.upperLimit));
			this.candidates.addAll(Utils.range(this.upperLimit/4, this.upperLimit));
			this.candidates.addAll(Utils.range(this.upperLimit/2, this.upperLimit));
			this.candidates.addAll(Utils.range(this.upperLimit-5, this.upperLimit-1));
		} else if (!sparse && arith == 32) {
			// Non-sparse minus takes the full range three times plus an extra low range just above
			// lowerLimit.
			this.candidates.addAll(Utils.range(this.lowerLimit, this.upperLimit));
			this.candidates.addAll(Utils.range(this.lowerLimit, this.upperLimit));
			this.candidates.addAll(Utils.range(this.lowerLimit, this.upperLimit));
			this.candidates.addAll(Utils.range(this.lowerLimit, this.lowerLimit+5));
		} else {
			// Any other mask, such as plus and minus together (48), gets the plain full range.
			this.candidates.addAll(Utils.range(this.lowerLimit, this.upperLimit));
		}
		Collections.shuffle(this.candidates);
	}
}
