package generator;

import arithmetic.Task;
import arithmetic.TaskInfo;
import pool.NumberPool;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

/**
 * Builds count tasks from a list of TaskInfo, drawing results from a NumberPool that prepare must
 * create.
 */
public abstract class TaskBuilder {
	protected int count;
	protected int range;
	protected int poolArithmetic;
	protected boolean ready;
	protected NumberPool numberPool;
	protected int index;
	protected List steps;
	protected TaskGenerator generator;
	protected HashMap pools;
	protected HashMap lookup;
	protected arithmetic.TaskGenerator stepBuilder;
	protected SortOrder sortOrder;

	public TaskBuilder(int count, int range, int poolArithmetic, TaskGenerator gen) {
		this.steps = new ArrayList();
		this.pools = new HashMap();
		this.lookup = new HashMap();
		this.sortOrder = SortOrder.NONE;
		this.count = count;
		this.range = range;
		this.poolArithmetic = poolArithmetic;
		this.generator = gen;
		this.stepBuilder = new arithmetic.TaskGenerator();
	}

	public abstract void prepare();
	public abstract boolean acceptsStep(TaskInfo info, Task step);
	
	public boolean build() {
		List config = generateTasks();
		return this.buildFrom(config);
	}


	public boolean buildFrom(List config) {
		Task step;
		boolean result;
		TaskInfo info;		// Task config
		List pools;
		
		// prepare runs on every build, so each build starts with a fresh pool and no used values.
		this.prepare();
		result = false;
		if (this.numberPool != null) {
			this.steps.clear();
			pools = new ArrayList(this.pools.values());
			int index = 0;
			int tries = 0;
			// Gives up after 1000 picks in a row without an accepted step, when the pool or the
			// checks leave no task that fits.
			while (index < config.size() && tries++ < 1000) {
				info = (TaskInfo) config.get(index);
				step = this.stepBuilder.nextTask(info, this.numberPool, pools);
				// A null or rejected step leaves index unchanged, so the same TaskInfo is tried
				// again with a new pick.
				if (step != null && this.acceptsStep(info, step)) {
					tries = 0;
					// Settings are attached before adding, so acceptsStep can read getSettings of
					// any earlier step.
					step.setSettings(info);
					this.steps.add(step);
					// Marking the result as used keeps later picks from returning the same value.
					this.numberPool.markUsed(step.getResult());
					index++;
				}
			}
			// Reset so that nextStep starts at the first step.
			this.index = 0;
			result = (this.steps.size() == config.size());
			
			if (!result) {
				info = (TaskInfo) config.get(index);
				System.out.println("Task creation not possible, wrong config!");
				System.out.println("NumberRange: " + range + " | PoolArithmetic: " + poolArithmetic);
				System.out.println("TaskInfo => " + info.toString() + "\n");
			} else {
				// sort according to requested order
				TaskBuilder.sortWith(this.steps, this.comparatorFor(this.sortOrder));
			}
		} else {
			System.out.println("Task creation not possible, NumberPool not initialized!");
		}
		return result;
	}

	public static void sortWith(List tasks, Comparator comparator) {
		if (comparator != null) {
			Collections.sort(tasks, comparator);
		} 
	}

	/**
	 * Call hasNext first, because past the end ArrayList.get throws IndexOutOfBoundsException.
	 */
	public Task nextStep() {
		return (Task) this.steps.get(this.index++);
	}

	/**
	 * @return the count
	 */
	public int getCount() {
		return this.count;
	}

	/**
	 * @return the range
	 */
	public int getRange() {
		return this.range;
	}

	/**
	 * @return the poolArithmetic
	 */
	public int getPoolArithmetic() {
		return this.poolArithmetic;
	}
	
	/** 
	 * choose and return the sort comparator for given order
	 * 
	 *  @param order the sorting order
	 *  @return Comparator the comparator 
	 */
	public Comparator<Task> comparatorFor(SortOrder order) {
		/*
		 * no sorting is done. The method to be implemented in subclasses
		 */
		return null;
	}

	public List generateTasks() {
		return this.generator.generate(this);
	}
	
	public boolean hasNext() {
		return this.index < this.steps.size();
	}

	/**
	 * @return the ready
	 */
	public boolean isReady() {
		return this.ready;
	}
}
