/*
 * Assigns each task index a type value by cycling through a fixed pattern chosen by difficulty,
 * and derives extra flag bits from that value.
 */
package generator;

import arithmetic.Operation;

import java.util.ArrayList;
import java.util.List;

public class DefaultTaskGenerator extends TaskGenerator {
	// config values, one pattern per difficulty level
	List patterns;
	
	public DefaultTaskGenerator() {
		this(4);
	}

	public DefaultTaskGenerator(int range) {
		super(range);
		patterns = new ArrayList();
		patterns.add(new Integer[]{1, 1, 0, 1, 1});
		patterns.add(new Integer[]{3, 3, 3, 1, 3, 3});
		patterns.add(new Integer[]{4, 2, 4, 4, 4});
		patterns.add(new Integer[]{5, 5, 5, 5, 5});
	}
	

	protected int extraFlags(int index, TaskBuilder builder,
			Operation operator, int value) {
		int flags = 0;
		if (this.difficulty == 2 && index > 2) {
			if (value == 1)	 {
				// round check flag
				flags += 8;
			}
		}
		// A type value of 5 with a range above 100 sets bit 32, the bit TaskInfo reads as large
		// numbers.
		if (value == 5 && builder.getRange() > 100) {
			// large numbers flag
			flags += 32;
		}
		return flags;
	}
	

	protected int computeValue(int index, TaskBuilder builder, Operation op) {
		Integer[] config = (Integer[]) patterns.get(this.difficulty);
		// Index wraps round the pattern; at difficulty 0 (length 5), index 7 maps to position 2,
		// value 0.
		return config[index % config.length].intValue();
	}
}
