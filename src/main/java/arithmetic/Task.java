/*
 * Holds one arithmetic exercise: two operands, the stated result, the operator and the TaskInfo it
 * was made for. toString renders it as text such as "8 + 7 = 15", which TaskGenerator uses as the
 * key for spotting repeats. mirrorTask builds the swapped form for commutative operators.
 */
package arithmetic;

public class Task
{
    private int leftOperand;
    private int rightOperand;
    private int result;
    /**
     * The only constructor overwrites this default, so a null operation argument leaves the field
     * null.
     */
    private Operation operation = Operation.PLUS;
    private TaskInfo settings;

    /**
     * Swaps the operands only for PLUS and MULTIPLICATION, so 8 + 7 = 15 becomes 7 + 8 = 15. Every
     * other operator gets a copy in the same order, and the copy never carries the source task's
     * settings.
     */
    public static Task mirrorTask(Task task) {
        Task result;
        switch (task.operation) {
            case PLUS:
            case MULTIPLICATION:
                result = new Task(task.getRightOperand(), task.getLeftOperand(), task.getResult(), task.getOperation());
                break;
            case DIVISION:
                // division is not commutative. just drop the mirrored task
            case MINUS:
            default:
                result = new Task(task.getLeftOperand(), task.getRightOperand(), task.getResult(), task.getOperation());
        }
        return result;
    }


    public Task(int leftOperand, int rightOperand, int result, Operation operation)
    {
        this.leftOperand = leftOperand;
        this.rightOperand = rightOperand;
        this.result = result;
        this.operation = operation;
    }

    public Operation getOperation() {return operation;}
    public TaskInfo getSettings() {return settings;}
    public int getLeftOperand() {return leftOperand;}
    public int getRightOperand() {return rightOperand;}
    public int getResult() {return result;}
    public String getOperationSymbol() {return operation.toString();}

    public void setSettings(TaskInfo taskInfo) {settings = taskInfo;}
    @Override
    public String toString()
    {
        // Equal operands, operator and result always give the same text, which is what lets this
        // string serve as a map key.
        return leftOperand + " " + getOperationSymbol() + " " + rightOperand + " = " + result;
    }
}
