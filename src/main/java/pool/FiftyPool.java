/*
 * Pool capped at 50, filled from Utils.range over the lower limit and 50, then shuffled once.
 */
package pool;

import app.media.Utils;

import java.util.Collections;

public class FiftyPool extends NumberPool {

	public FiftyPool(int lower, int arithmetic) {
		super(50, lower);
		this.fillCandidates(arithmetic);
	}

	public void fillCandidates(int arith) {
		this.candidates.addAll(Utils.range(this.lowerLimit, this.upperLimit));
		Collections.shuffle(this.candidates);
	}
}
