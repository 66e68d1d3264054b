/*
 * Pool whose upper limit is the given bound, filled from Utils.range over both limits and shuffled
 * once.
 */
package pool;

import app.media.Utils;

import java.util.Collections;

public class RangedPool extends NumberPool {
	
	public RangedPool(int lower, int upper, int arithmetic) {
		// NumberPool takes the upper limit first, the reverse of this constructor's order.
		super(upper, lower);
		this.fillCandidates(arithmetic);
	}

	public void fillCandidates(int arith) {
		this.candidates.addAll(Utils.range(this.lowerLimit, this.upperLimit));
		Collections.shuffle(this.candidates);
	}
}
