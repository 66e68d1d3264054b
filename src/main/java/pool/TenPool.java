/*
 * Pool capped at 10 whose candidate list depends on the exact arithmetic mask. Repeated entries
 * make some values likelier to be picked.
 */
package pool;

import app.media.Utils;

import java.util.Collections;

public class TenPool extends NumberPool {

	public TenPool(int lower, int arithmetic) {
		super(10, lower);
		this.fillCandidates(arithmetic);
	}

	public void fillCandidates(int arith) {
		// plus or multiplication
		if (arith == 16 || arith == 64) {
			for (int i=this.lowerLimit; i < this.upperLimit; i++) {
				for (int j=0; j<= (this.upperLimit-i); j++) {
					this.candidates.add(i+j);
				}
			}
		} else if (arith == 32 || arith == 128) {
			// minus or division
			this.candidates.addAll(Utils.range(this.lowerLimit, this.upperLimit));
			// Extra copies of the low ranges weight minus and division pools toward small numbers;
			// a mixed mask such as 48 takes the plain branch.
			this.candidates.addAll(Utils.range(this.lowerLimit, this.upperLimit/2));
			this.candidates.addAll(Utils.range(this.lowerLimit, this.lowerLimit + 3));
			this.candidates.addAll(Utils.range(this.lowerLimit, this.upperLimit/2));
			this.candidates.addAll(Utils.range(this.lowerLimit, this.lowerLimit + 3));
		} else {
			this.candidates.addAll(Utils.range(this.lowerLimit, this.upperLimit));
		}
		Collections.shuffle(this.candidates);
	}
}
