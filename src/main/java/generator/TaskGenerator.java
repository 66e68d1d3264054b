package generator;

import arithmetic.Operation;
import arithmetic.TaskInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Turns a builder's settings into one TaskInfo per task. Subclasses decide the task type and any
 * extra flags.
 */
public abstract class TaskGenerator {
	protected int range;
	protected int difficulty = 0;
	
	public TaskGenerator(int range) {
		this.range = range;
	}
	
	/**
	 * Picks at random among the operations whose bits are set in the builder's mask (16 plus, 32
	 * minus, 64 multiplication, 128 division). With no bit set it falls back to PLUS.
	 */
	public Operation chooseOperator(int index, TaskBuilder builder) {
		int mask = builder.getPoolArithmetic();
		Operation result = Operation.PLUS;
		List<Operation> operations = new ArrayList<Operation>();

		if ((mask & 16) != 0) operations.add(Operation.PLUS);
		if ((mask & 32) != 0) operations.add(Operation.MINUS);
		if ((mask & 64) != 0) operations.add(Operation.MULTIPLICATION);
		if ((mask & 128) != 0) operations.add(Operation.DIVISION);
	
		if (operations.size() > 1) {
			Collections.shuffle(operations);
		}

		if (operations.size() > 0) {
			result = operations.get(0);
		}
		
		return result;
	}
	

	protected int extraFlags(int index, TaskBuilder builder,
			Operation op, int value) {
		// do nothing
		return 0;
	}

	/**
	 * create a shuffled list with one TaskInfo per task of the builder
 	 *  
	 *  @param builder the builder to orientate
	 *  @return List of TaskInfo
	 */
	public List generate(TaskBuilder builder) {
		return generateTasks(builder, true);
	}

	/**
	 * create a list with one TaskInfo per task of the builder
	 *  
	 *  @param builder the builder to orientate
	 *  @param shuffle flag. if true, generate unsorted list
	 *  @return List of TaskInfo
	 */
	public List generateTasks(TaskBuilder builder, boolean shuffle) {
		int value, props; 
		Operation arithmetic = Operation.PLUS; 
		List result;

		result = new ArrayList();

		// A count of zero or less yields an empty list.
		for (int index = 0; index < builder.getCount(); index++) {
			// choose a random operator depending on settings
			arithmetic = this.chooseOperator(index, builder);
			value = this.computeValue(index, builder, arithmetic);
			props = extraFlags(index, builder, arithmetic, value);
			result.add(new TaskInfo(arithmetic, value, props));
		}
		
		// Shuffling happens after all values and flags are computed, so index-based rules in
		// computeValue and extraFlags see creation order, not final order.
		if (shuffle) {
			Collections.shuffle(result);
		}
		return result;
	}
	
	protected abstract int computeValue(int index, TaskBuilder builder,
			Operation arithmetic);
}
