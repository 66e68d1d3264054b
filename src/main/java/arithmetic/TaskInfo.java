/*
 * Describes one task slot: its operator, a numeric task type and a bitmask of check flags. The
 * flag getters and isValid read the same mask, and isValid tests a finished Task against the
 * carry, round and limit bits of that mask. Equality and hashing use operator, flags and taskType
 * only, so two infos that differ just in upperBound count as equal.
 */
package arithmetic;

public class TaskInfo {
	/**
	 * Bitmask built from the constants at the end of the class; 0 enables no checks, so isValid
	 * then accepts every task.
	 */
	private int flags = 0;
	public Operation operator;
	public int taskType;
	public int upperBound = Integer.MAX_VALUE;
	
	public TaskInfo(Operation op) {
		this.operator = op;
	}
	
	public TaskInfo(Operation op, int type) {
		this(op);
		this.taskType = type;
		
	}
	
	public TaskInfo(Operation op, int type, int props) {
		this(op, type);
		this.flags = props;
	}
	
	/**
	 * @return true if the large numbers flag is set
	 */
	public boolean isLargeNumbers() {
		return ((this.flags & TaskInfo.LARGENUMBERS) != 0);
	}
	
	public boolean isCarryChecked() {
		return ((this.flags & TaskInfo.CHECKONCARRY) != 0);
	}
	
	public boolean isOnesTricks() {
		return ((this.flags & TaskInfo.ONESTRICKS) != 0);
	}
	
	public boolean isRoundChecked() {
		return ((this.flags & TaskInfo.CHECKONROUND) != 0);
	}
	
	/**
	 * check the new task against the given task info values
	 * @return true in case task is acceptable
	 */
	public boolean isValid(Task task) {
		boolean success;
		boolean onCarry = ((flags & TaskInfo.CHECKONCARRY) != 0);
		boolean onRound = ((flags & TaskInfo.CHECKONROUND) != 0);
		boolean onLimit = ((flags & TaskInfo.LIMITTOONE) != 0);		
		
		// Starts true and each enabled check is ANDed in, so one failed check rejects the task for
		// good.
		success = true;
		// Carry check: for PLUS, equal operands such as 3+3 are rejected; for MINUS, equal
		// operands pass only when the result is 0.
		if (onCarry && operator == Operation.PLUS) {
			success &= (task.getLeftOperand() != task.getRightOperand());
		} else if (onCarry && operator == Operation.MINUS) {
			success &= (task.getLeftOperand() != task.getRightOperand() || task.getResult() == 0);
		}
		
		// Round check: a PLUS result above 6 needs both operands above 2, so 4+3 passes and 5+2
		// fails; for MINUS the same operand rule applies once the result exceeds 3.
		if (onRound) {
			if (operator == Operation.PLUS && task.getResult() > 6) {
				success &= task.getLeftOperand() > 2 && task.getRightOperand() > 2;
			} else if (operator == Operation.MINUS && task.getResult() > 3) {
				success &= task.getLeftOperand() > 2 && task.getRightOperand() > 2;
			}
		}
		
		// Limit check: PLUS requires left >= right (5+3 passes, 3+5 fails); MINUS requires left >=
		// result.
		if (onLimit) {
			if (operator == Operation.PLUS) {
				success &= task.getLeftOperand() >= task.getRightOperand();
			} else if (operator == Operation.MINUS) {
				success &= task.getLeftOperand() >= task.getResult();
			}
		}
		return success;
	}

	
	/* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		TaskInfo other = (TaskInfo) obj;
		// Enum operators compare by identity; the three fields tested here match those hashed
		// below.
		if (operator != other.operator)
			return false;
		if (flags != other.flags)
			return false;
		if (taskType != other.taskType)
			return false;
		return true;
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((operator == null) ? 0 : operator.hashCode());
		result = prime * result + flags;
		result = prime * result + taskType;
		return result;
	}

	@Override
	public String toString() {
		// Concatenates operator.toString(), so a null operator throws NullPointerException here.
		String s = "Arithmetic: " + operator.toString() + " | taskType: " + taskType;
		s += " | Properties: " + flags;
		return s;
	}

	/**
	 * Flag bits are 4 carry, 8 round, 16 limit, 32 large numbers and 64 ones tricks. Generators
	 * build the props mask from these same literal values, so changing one means changing them
	 * there too.
	 */
	private static final int LARGENUMBERS = 32;
	private static final int CHECKONCARRY = 4;
	private static final int CHECKONROUND = 8;
	private static final int LIMITTOONE = 16;
	private static final int ONESTRICKS = 64;
}
