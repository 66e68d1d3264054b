/*
 * Builds arithmetic exercises for a given TaskInfo. nextTask stores the settings and dispatches on
 * the operator to nextPlusTask or nextMinusTask. Each of these picks a result, either fixed in
 * settings.upperBound or drawn from the NumberPool, then reuses a matching preset or generates a
 * task. Generation builds a candidate operand list for the task type, shuffles it, and takes the
 * first candidate whose carry count fits and that acceptTask lets through. usedTasks persists
 * across calls, so a task repeats only after removeTasksWithResult clears its result.
 */
package arithmetic;

import app.media.Utils;
import pool.NumberPool;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class TaskGenerator
{
    /**
     * Replaced on each nextTask call and read by every generating and matching method, so calling
     * those methods before nextTask throws a NullPointerException.
     */
    private TaskInfo settings;
    /**
     * Tasks handed out so far, keyed by their toString text. It only shrinks when
     * removeTasksWithResult drops all entries for one result.
     */
    private Map usedTasks = new HashMap();

    /*
    ------------------------------------------------------------------------------
                                !!! Helper methods !!!
    ------------------------------------------------------------------------------
     */

    /**
     * Counts the number of carries needed when adding two integers
     *
     * @param a The first integer
     * @param b The second integer
     * @return Total number of carries
     */
    public static int countCarries(int a, int b)
    {
        // get the digits of the two operands
        List digits1 = digitsOf(a);
        List digits2 = digitsOf(b);

        // Digits are paired from the ones place up to the shorter list's length, and the carry
        // from one position feeds into the next.
        int digits = Math.min(digits1.size(), digits2.size());
        int carryCounter = 0;
        int carry = 0;


        for (int i = 0; i < digits; i++) {
            // For 8 and 7 the lists are {8,0} and {7,0}. Position 0 sums to 15 and counts one
            // carry, position 1 sums to 0+0+1 and counts none, so the result is 1.
            carry = (Integer) digits1.get(i) + (Integer) digits2.get(i) + carry > 10 ? 1 : 0;
            if (carry > 0) {
                carryCounter++;
            }
        }

        return carryCounter;
    }

    /**
     * Parses an integer into a list of its digits, ones first.
     * Example: 23 -> {3,2,0}
     */
    public static List digitsOf(int number) {
        List digitList = new ArrayList();

        // Zero and negative input skip the loop, so both give just {0}.
        while (number > 0) {
            digitList.add(number % 10);
            number /= 10;
        }

        // add a "virtual" leading zero
        digitList.add(0);

        return digitList;
    }

    private Task findSubtraction(int target, List subtrahends, boolean allowCarry) {
        Task task = null;
        // Shuffles the caller's list in place, so candidates are tried in random order and the
        // caller sees the new order too.
        Collections.shuffle(subtrahends);

        for(Object subtrahend : subtrahends) {
            // The right operand equals the subtrahend. For target 23 and subtrahend 5 this gives 28
            // and 5, and carries are counted on 23+5.
            int leftOperand = target + (Integer) subtrahend;
            int rightOperand = leftOperand - target;
            int carries = countCarries(target, rightOperand);

            // With carries allowed, large-number settings skip candidates with fewer than two
            // carries and other settings skip any count but exactly one. Without carries, any
            // carry skips the candidate.
            boolean requireEasyCarries = (allowCarry && settings.isLargeNumbers() && carries < 2) ||
                                (allowCarry && !settings.isLargeNumbers() && carries != 1);

            if (!allowCarry && carries > 0 || requireEasyCarries) {
                // skip tasks whose carries do not fit
                continue;
            }

            task = new Task(leftOperand, rightOperand, target, settings.operator);
            // acceptTask returns null for a disallowed or already used task, so the loop tries the
            // next subtrahend. If all fail, null is returned.
            task = acceptTask(task);
            if (task != null) {
                // we found an unused task.
                break;
            }
        }
        return task;
    }

    private Task findAddition(int target, List addends, boolean allowCarry) {
        Task task = null;

        // Same in-place shuffle and carry rules as findSubtraction, but the addend becomes the
        // right operand and the result minus it the left.
        Collections.shuffle(addends);
        for(Object addend : addends) {
            // For target 15 and addend 7 this gives the task 8 and 7 with result 15. Carries
            // are counted on 8+7, which gives 1.
            int leftOperand = target - (Integer) addend;
            int rightOperand = (Integer) addend;
            int carries = countCarries(leftOperand, rightOperand);
            boolean requireEasyCarries = (allowCarry && settings.isLargeNumbers() && carries < 2) ||
                    (allowCarry && !settings.isLargeNumbers() && carries != 1);

            if (!allowCarry && carries > 0 || requireEasyCarries) {
                // skip tasks whose carries do not fit
                continue;
            }

            task = new Task(leftOperand, rightOperand, target, settings.operator);
            // Null here means the task or its mirror was rejected; when the list runs out the
            // method returns null.
            task = acceptTask(task);
            if (task != null) {
                // we found an unused task.
                break;
            }
        }
        return task;
    }

    /**
     * Returns true if the ones digit is at most 3
     */
    public static boolean hasSmallOnesDigit(int number) {
        // Because digitsOf gives {0} for zero and negatives, those inputs always return true.
        return (Integer) digitsOf(number).get(0) <= 3;
    }

    /**
     * Returns the task, its mirror, or null when neither is allowed and unused.
     */
    private Task acceptTask(Task task) {
        // reject tasks the settings do not allow
        if (!settings.isValid(task)) return null;

        // for plus and mult, try the mirrored task if this one was already used
        boolean isCommutative = settings.operator == Operation.PLUS || settings.operator == Operation.MULTIPLICATION;
        Task result;
        // Example: if 8 + 7 = 15 was handed out already, 7 + 8 = 15 is tried instead. If that was
        // used too, the check below returns null.
        if (isCommutative && usedTasks.containsKey(task.toString())) {
            result = Task.mirrorTask(task);
        } else {
            result = task;
        }

        // This check also covers non-commutative tasks, which are never mirrored, so a used
        // subtraction is simply rejected.
        if (usedTasks.containsKey(result.toString()))
            // task already present in usedTasks
            return null;

        return result;
    }

    /**
     * Makes every task with this result available again, so result 15 frees both 8 + 7 = 15 and 7
     * + 8 = 15.
     */
    private void removeTasksWithResult(int result) {
        // Removal goes through the iterator because removing from the map directly while iterating
        // its entry set throws ConcurrentModificationException.
        Iterator iterator = usedTasks.entrySet().iterator();
        while (iterator.hasNext()) {
            if (((Task)  ((Map.Entry)iterator.next()).getValue()).getResult() == result) {
                iterator.remove();
            }
        }
    }

    public void rememberTask(Task task) {
        // A task with the same text replaces the earlier entry.
        usedTasks.put(task.toString(), task);
    }

    /**
     * topBound is the subtraction's result and targetNumber the pool's upper limit, as
     * nextMinusTask passes them. Unknown task types return null.
     */
    public Task generateSubtractionTask(int topBound, int targetNumber)
    {
        Task task = null;
        List digits = digitsOf(topBound);
        List subtrahends = null;
        boolean allowCarry = false;

        // candidate operands depend on the task type
        switch(settings.taskType)
        {
            case(0):
                subtrahends = Utils.range(0, 0);
                break;
            case(1):
                // Example: result 23 has ones digit 3, so this calls Utils.range(1, 7), or
                // Utils.range(3, 7) with ones tricks.
                int maxAtOnes  = (Integer) digits.get(0);
                subtrahends = Utils.range(settings.isOnesTricks() ? 3 : 1, 10 - maxAtOnes);
                break;
            case(2):
                // For result 23 and limit 100 the second argument is (100 - 23) / 10 = 7.
                subtrahends = Utils.rangeStep(1, (targetNumber - topBound) / 10, 10);
                break;
            case(3):
                subtrahends = Utils.range(2, 9);
                allowCarry = true;
                break;
            case(4):
                // The span is the limit minus the result, for example 77 for result 23 and limit
                // 100.
                subtrahends = Utils.rangeExcludingMultiples(10, targetNumber - topBound, 10);
                break;
            case(5):
                subtrahends = Utils.rangeExcludingMultiples(10, targetNumber - topBound, 10);
                allowCarry = true;
                break;
            default:
                return null;
        }

        task = findSubtraction(topBound, subtrahends, allowCarry);

        return task;
    }

    public Task nextPlusTask(NumberPool pool, List existingTasks) {
        int target = settings.upperBound;

        // Integer.MAX_VALUE means no fixed result, so one is drawn from the pool by task type. Any
        // other value is used directly.
        if (target == Integer.MAX_VALUE) {
            boolean isOnes = settings.isOnesTricks();
            int minDigitFor100 = settings.isLargeNumbers() ? 101 : 31;

            // pick a result from the pool according to the task type
            switch (settings.taskType) {
                case (0):
                    target = pool.pickAtLeastFiltered(isOnes, settings.isCarryChecked() ? 1 : 0);
                    break;
                case (1):
                    target = pool.pickAtLeastFiltered(isOnes, settings.isCarryChecked() ? 3 : 2);
                    break;
                case (2):
                    target = pool.pickAtLeastFiltered(isOnes, isOnes ? 13 : 11);
                    break;
                case (3):
                    target = pool.pickAtLeast(11);
                    break;
                case (4):
                    target = pool.pickAtLeastFiltered(false, 21);
                    break;
                case (5):
                    target = pool.pickAtLeast(minDigitFor100);
                    break;
                default:
                    // An unknown type yields result 0, which generateAdditionTask answers with 0 +
                    // 0 = 0.
                    target = 0;
            }
        }

        // reuse a matching task from the given list
        Task task = findMatchingTask(target, existingTasks);

        if (task != null) {
            // The reused preset is removed from the caller's list so it is handed out only once.
            existingTasks.remove(task);
            return task;
        } else {
            // generate a new task
            task = generateAdditionTask(target);

            if (task == null) {
                // no unused tasks for this result left
                removeTasksWithResult(target);
                // The retry runs only once. If every candidate is still rejected, null is
                // returned.
                task = generateAdditionTask(target);
            }
        }

        return task;
    }

    public Task generateAdditionTask(int topBound)
    {
        // Result 0 returns 0 + 0 = 0 directly, without checking usedTasks or the settings.
        if (topBound == 0) return new Task(0,0,0,settings.operator);

        List digits = digitsOf(topBound);
        List addends = null;
        boolean allowCarry = false;

        switch(settings.taskType)
        {
            case(0):
                addends = Utils.range(0, 0);
                // Appending the result itself gives the candidate 0 + result = result.
                addends.add(topBound);
                break;
            case(1):
                // A ones digit of 0 counts as 10: 30 calls Utils.range(1, 9) and 27 calls
                // Utils.range(1, 6). Math.max keeps the upper end at 1 for ones digit 1.
                int onesDigit = topBound % 10 == 0 ? 10 : (Integer) digits.get(0);
                addends = Utils.range(1, Math.max(1, onesDigit - 1));
                break;
            case(2):
                int tens = topBound / 10;
                addends = Utils.rangeStep(1, tens, 10);
                // For 35 the loop adds 25, 15 and 5, so the left operand becomes 10, 20 or 30.
                for(int i = 1; i <= tens; i++) {
                    addends.add(topBound - i * 10);
                }
                break;
            case(3):
                // Addends start at the result's ones digit, so 14 calls Utils.range(4, 9), and
                // carries are allowed.
                addends = Utils.range((Integer) digits.get(0), 9);
                allowCarry = true;
                break;
            case(4):
                // For 45 the upper argument is 35.
                addends = Utils.rangeExcludingMultiples(10, topBound - 10, 10);
                break;
            case(5):
                addends = Utils.rangeExcludingMultiples(10, topBound - 10, 10);
                allowCarry = true;
                break;
            default:
                return null;
        }

        Task task = findAddition(topBound, addends, allowCarry);

        return task;

    }

    public Task nextMinusTask(NumberPool pool, List existingTasks) {
        // The limit feeds the pool picks below and is passed to generateSubtractionTask as its
        // second argument.
        int rangeTo = pool.getUpperLimit();
        int target = settings.upperBound;

        // Same fixed-or-pooled rule as nextPlusTask. The pool arguments sit 9, 11, 10 or 21 below
        // the limit, depending on the type.
        if (target == Integer.MAX_VALUE) {
            boolean isOnes = settings.isOnesTricks();

            // pick a result from the pool according to the task type
            switch (settings.taskType) {
                case (0):
                    target = pool.pickAtLeastFiltered(isOnes, settings.isCarryChecked() ? 1 : 0);
                    break;
                case (1):
                    target = pool.pickDefault();
                    break;
                case (2):
                    target = pool.pickBelow(rangeTo - 9);
                    break;
                case (3):
                    target = pool.pickLowerValue(rangeTo - 11);
                    break;
                case (4):
                    target = pool.pickBelow(rangeTo - 10);
                    break;
                case (5):
                    target = pool.pickLowerValue(rangeTo -21);
                    break;
                default:
                    target = 0;
            }
        }

        // reuse a matching task from the given list
        Task task = findMatchingTask(target, existingTasks);

        if (task != null) {
            // The preset leaves the caller's list so it is used once.
            existingTasks.remove(task);
        } else {
            // generate a new task
            task = generateSubtractionTask(target, rangeTo);

            if (task == null) {
                // Clearing the used tasks for this result allows one more attempt.
                removeTasksWithResult(target);
                task = generateSubtractionTask(target, pool.getUpperLimit());
            }
        }

        return task;
    }

    /**
     * Returns the first task in list order with equal settings and the same result, or null. Every
     * element must be a Task or the cast throws.
     */
    public Task findMatchingTask(int result, List taskPool) {
        Task task = null;

        for(Object o : taskPool) {
            Task candidate = (Task) o;

            if (settings.equals(candidate.getSettings()) && candidate.getResult() == result) {
                task = candidate;
                break;
            }

        }

        return task;
    }

    public Task nextTask(TaskInfo taskInfo, NumberPool pool, List existingTasks) {
        // These settings stay in effect for this and later calls to the other methods.
        settings = taskInfo;
        Task task = null;

        // Only PLUS and MINUS produce a task; any other operator leaves null.
        switch(settings.operator)
        {
            case PLUS:
                task = nextPlusTask(pool, existingTasks);
                break;
            case MINUS:
                task = nextMinusTask(pool, existingTasks);
            default:
        }

        if (task != null) {
            // Reused presets are remembered too, so later generated tasks with the same text are
            // rejected.
            rememberTask(task);
        }

        return task;
    }

}
