/*
 * Chooses a number pool sized by the builder's range in prepare, then filters each candidate step
 * against the steps already accepted. The base buildFrom calls prepare first and treats a null
 * pool as failure.
 */
package generator;

import arithmetic.Task;
import arithmetic.TaskInfo;
import pool.FiftyPool;
import pool.NumberPool;
import pool.RangedPool;
import pool.TenPool;
import pool.TwentyPool;

import java.util.Iterator;

public class ConfiguredTaskBuilder extends TaskBuilder {

	private boolean sparse = false;
	
	public ConfiguredTaskBuilder(int count, int range, int poolArith, TaskGenerator gen) {
		super(count, range, poolArith, (gen == null ? new DefaultTaskGenerator() : gen));
	}

	public void prepare() {
		NumberPool pool = null;
		// lower limit of the pool: 1 if ready, else 0
		int lowerLimit = this.isReady() ? 1 : 0;
		int range = this.getRange();
		int poolArith = this.getPoolArithmetic();
		
		// Range picks the pool: up to 10 TenPool, 11 to 20 TwentyPool, 21 to 50 FiftyPool, and
		// anything larger a RangedPool capped at the range itself; range 35 gives a FiftyPool.
		if (range < 11) {
			pool = new TenPool(lowerLimit, poolArith);
		} else if (range < 21) {
			if (sparse) {
				// Setting the two low bits marks the mask as sparse, which TwentyPool detects and
				// strips again.
				poolArith = poolArith | 3;
			}
			pool = new TwentyPool(lowerLimit, poolArith);
		} else if (range < 51) {
			pool = new FiftyPool(lowerLimit, poolArith);
		} else {
			pool = new RangedPool(lowerLimit, range, poolArith);
		}
		this.numberPool = pool;
	}

	/* (non-Javadoc)
	 * @see generator.TaskBuilder#acceptsStep(arithmetic.TaskInfo, arithmetic.Task)
	 */
	@Override
	public boolean acceptsStep(TaskInfo info, Task step) {
		// check for identical operands for some subsequent steps
		boolean result = true;
		
		// For task types above 3 with ranges above 50, the step must differ from every earlier
		// step in both operands; after 23+14, a candidate 23+15 is rejected.
		if (steps.size() > 0 && info.taskType > 3 && range > 50) {
			for (Iterator iterator = steps.iterator(); iterator.hasNext();) {
				Task aStep = (Task) iterator.next();
				result = result && (aStep.getLeftOperand() != step.getLeftOperand() && aStep.getRightOperand() != step.getRightOperand());
			}
			return result;
		} else if (steps.size() > 0) {
			// Otherwise only the last step is compared, and the check is skipped when both it and
			// the new step are type 0 or both are type 2.
			Task predecessor = (Task) steps.get(steps.size()-1);
			boolean checkForOp = (info.taskType == 0 && predecessor.getSettings().taskType == 0)  || (info.taskType == 2 && predecessor.getSettings().taskType == 2);
			if (!checkForOp) {
				result = result && (predecessor.getLeftOperand() != step.getLeftOperand() && predecessor.getRightOperand() != step.getRightOperand());
			}
		}
		return result;
	}



}
