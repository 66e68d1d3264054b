package pool;

import arithmetic.TaskGenerator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/*
 *  abstract NumberPool - ancestor to all number pool implementations
 */

public abstract class NumberPool {
	/**
	 * candidates may hold a value several times to weight it; usedValues records results already
	 * handed out.
	 */
	protected int upperLimit, lowerLimit;
	protected List candidates;
	protected List usedValues;

	/*
	 *  @param upperLimit - upper bound of the pool values
	 *  @param lowerLimit - lower bound of the pool values
	 */
	public NumberPool(int upperLimit, int lowerLimit) {
		// Argument order is upper first, then lower.
		this.upperLimit = upperLimit;
		this.lowerLimit = lowerLimit;
		this.candidates = new ArrayList();
		this.usedValues = new ArrayList();
	}

	/**
	 * return an unused random element from this pool not above max whose
	 * last digit is neither 0 nor 1
	 * 
	 * @param max
	 * @return int
	 */
	public int pickLowerValue(int max) {
		// Each pick reshuffles, so the first matching candidate is a random one. An empty pool, or
		// one where no candidate fits, returns 0.
		Collections.shuffle(this.candidates);
		int result = 0;
		// as long as a possible result value is not found, look for other candidates
		for (int index = 0; this.candidates.size() > index; index++) {
			int candidate = (Integer) this.candidates.get(index);
			// Last-digit rule: 23 qualifies, while 20 and 31 do not.
			if (candidate <= max && candidate % 10 != 0 && candidate % 10 !=1 && !this.usedValues.contains(candidate)) {
				result = candidate;
				break;
			}
		}
		return result;
	}

	/**
	 * return an unused random element from this pool of at least min whose
	 * last digit is neither 0 nor 9 and which has fewer than two zero digits
	 * 
	 * @param min
	 * @return int
	 */
	public int pickAtLeast(int min) {
		Collections.shuffle(this.candidates);
		int result = 0;
		// as long as a possible result value is not found, look for other candidates
		for (int index = 0; this.candidates.size() > index; index++) {
			int candidate = (Integer) this.candidates.get(index);
			// For min 15, 17 qualifies but 19 and 20 do not.
			if (candidate >= min && candidate % 10 != 0 && candidate % 10 != 9 && this.hasFewZeros(candidate))  {
				if (!this.usedValues.contains(candidate)) {
					result = candidate;
					break;
				}
			}
		}
		return result;
	}
	
	/**
	 * @param value
	 * @return true if value has fewer than two zero digits
	 */
	public boolean hasFewZeros(int value) {
		List digits = TaskGenerator.digitsOf(value);
		int count = 0;
		Iterator iterator = digits.iterator();
		while (iterator.hasNext()) {
			int i = ((Integer) iterator.next()).intValue();
			count += (i == 0 ? 1 : 0);
		}
		return count < 2;
	}

	/**
	 * return an unused random element from this pool below max
	 * 
	 * @param max
	 * @return int
	 */
	public int pickBelow(int max) {
		Collections.shuffle(this.candidates);
		int result = 0;
		// as long as a possible result value is not found, look for other candidates
		for (int index = 0; this.candidates.size() > index; index++) {
			int candidate = (Integer) this.candidates.get(index);
			if (candidate < max)  {
				if (!this.usedValues.contains(candidate)) {
					result = candidate;
					break;
				}
			}
		}
		return result;
	}
	
	/**
	 * return an unused random element from this pool of at least min.
	 * 
	 * @param boolean filterOne skip values with a small ones digit
	 * @param min least bound
	 * @return int
	 */
	public int pickAtLeastFiltered(boolean filterOne, int min) {
		Collections.shuffle(this.candidates);
		int result = 0;
		// as long as a possible result value is not found, look for other candidates
		for (int index = 0; this.candidates.size() > index; index++) {
			int candidate = (Integer) this.candidates.get(index);
			if (filterOne) {
				// With filterOne, values with a small ones digit are skipped before the min
				// test.
				if (TaskGenerator.hasSmallOnesDigit(candidate)) {
					continue;
				}
			}
			if (candidate >= min && !this.usedValues.contains(candidate))  {
				result = candidate;
				break;
			}
		}
		return result;
	}

	/**
	 * return a random element from this pool 
	 * 
	 * @return int
	 */
	public int pickDefault() {
		// pickBelow is strict, so the upper limit itself never comes from pickDefault.
		return this.pickBelow(this.upperLimit);
	}
	
	public int getUpperLimit() {
		return this.upperLimit;
	}
	
	/**
	 * move a value from the candidates to the used values
	 * 
	 * @param value the just used result
	 */
	public void markUsed(int value) {
		// List.remove(Object) drops only the first copy, so other copies stay in candidates; the
		// pick methods skip them through usedValues.
		this.candidates.remove(Integer.valueOf(value));
		this.usedValues.add(value);
	}
}
