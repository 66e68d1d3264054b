/*
 * Builds rounds for game 130 with ConfiguredTaskBuilder and checks the subtraction tasks it
 * yields, then the carry and digit helpers of TaskGenerator, the TaskInfo checks and the picks of
 * RangedPool. round uses the HintRule's enabled flag as easy mode and asserts that build succeeds
 * before any nextStep call.
 */
package generator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import arithmetic.Operation;
import arithmetic.Task;
import arithmetic.TaskGenerator;
import arithmetic.TaskInfo;
import hints.HintRule;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pool.NumberPool;
import pool.RangedPool;

/** Task generation as game 130 uses it: builder, hint rule, arithmetic generator, checks, pools. */
@RunWith(RobolectricTestRunner.class)
public class TaskRulesTest {

    private static ConfiguredTaskBuilder round(boolean easy) {
        HintRule rule = new HintRule();
        rule.setEnabled(easy);
        // Ten tasks with operands up to 100, as the loops below rely on.
        ConfiguredTaskBuilder builder = new ConfiguredTaskBuilder(10, 100, 32, rule);
        assertTrue(builder.build());
        return builder;
    }

    @Test
    public void easyRoundSubtractsWithoutCarryAndNeverRepeatsAnOperand() {
        ConfiguredTaskBuilder builder = round(true);
        Set<Integer> lefts = new HashSet<>();
        Set<Integer> rights = new HashSet<>();
        for (int i = 0; i < 10; i++) {
            Task task = builder.nextStep();
            assertEquals(Operation.MINUS, task.getSettings().operator);
            assertEquals(4, task.getSettings().taskType);
            assertEquals(task.getResult(), task.getLeftOperand() - task.getRightOperand());
            assertTrue(task.getLeftOperand() <= 100 && task.getResult() >= 0);
            assertNotEquals(0, task.getRightOperand() % 10);
            // Adding result and right back gives no carry: 57 - 23 = 34, and 34 + 23 carries in no
            // column.
            assertEquals(0, TaskGenerator.countCarries(task.getResult(), task.getRightOperand()));
            // Set.add returns false on a repeat, so each operand appears only once per round.
            assertTrue(lefts.add(task.getLeftOperand()));
            assertTrue(rights.add(task.getRightOperand()));
        }
        // Exactly ten tasks, then the builder is empty.
        assertFalse(builder.hasNext());
    }

    @Test
    public void hardRoundSubtractsWithOneCarry() {
        ConfiguredTaskBuilder builder = round(false);
        while (builder.hasNext()) {
            Task task = builder.nextStep();
            assertEquals(5, task.getSettings().taskType);
            assertEquals(task.getResult(), task.getLeftOperand() - task.getRightOperand());
            // Hard rounds need exactly one carry: 52 - 27 = 25, where 5 + 7 = 12 carries and 2 + 2
            // + 1 = 5 does not.
            assertEquals(1, TaskGenerator.countCarries(task.getResult(), task.getRightOperand()));
        }
    }

    @Test
    public void carriesAndDigitsAreCountedPerColumn() {
        // Ones 7 + 5 = 12 carries and tens 2 + 1 + 1 = 4 do not, so one carry; for 57 + 65 both 12
        // and 5 + 6 + 1 = 12 carry.
        assertEquals(1, TaskGenerator.countCarries(27, 15));
        assertEquals(2, TaskGenerator.countCarries(57, 65));
        assertEquals(0, TaskGenerator.countCarries(23, 5));
        // Digits come ones first with a trailing 0, so 23 gives [3, 2, 0].
        assertEquals("[3, 2, 0]", TaskGenerator.digitsOf(23).toString());
    }

    @Test
    public void taskInfoChecksRejectWhatTheirFlagsForbid() {
        TaskInfo carry = new TaskInfo(Operation.PLUS, 0, 4);
        assertFalse(carry.isValid(new Task(4, 4, 8, Operation.PLUS)));
        assertTrue(carry.isValid(new Task(4, 3, 7, Operation.PLUS)));

        TaskInfo round = new TaskInfo(Operation.PLUS, 0, 8);
        assertFalse(round.isValid(new Task(5, 2, 7, Operation.PLUS)));
        assertTrue(round.isValid(new Task(4, 3, 7, Operation.PLUS)));

        TaskInfo limit = new TaskInfo(Operation.MINUS, 0, 16);
        assertFalse(limit.isValid(new Task(3, 1, 4, Operation.MINUS)));
        assertTrue(limit.isValid(new Task(8, 3, 5, Operation.MINUS)));

        // With no flags, even the pair rejected above passes.
        assertTrue(new TaskInfo(Operation.PLUS).isValid(new Task(4, 4, 8, Operation.PLUS)));

        TaskInfo bounded = new TaskInfo(Operation.MINUS, 4, 32);
        // upperBound counts neither in equality nor in hashing: the bounded info is found in a set
        // that holds one without it.
        bounded.upperBound = 50;
        Set<TaskInfo> infos = new HashSet<>();
        infos.add(new TaskInfo(Operation.MINUS, 4, 32));
        assertTrue(infos.contains(bounded));
    }

    @Test
    public void roundThatCannotBeBuiltEndsAndReportsFailure() throws Exception {
        // Starts as true so a build that never returns also fails the test.
        boolean[] built = { true };
        // A daemon thread cannot keep the test JVM alive if the build hangs; the test waits 20 s
        // and fails if it is still running or reported success.
        Thread build = new Thread(() -> built[0] = new ConfiguredTaskBuilder(20, 10, 32, new HintRule()).build());
        build.setDaemon(true);
        build.start();
        build.join(20000);
        assertFalse(build.isAlive() || built[0]);
    }

    @Test
    public void poolPicksFollowTheirDigitRulesAndNeverRepeatAUsedValue() {
        // In 10 to 30, the values up to 25 with a ones digit above 1 are 12 to 19 and 22 to 25,
        // exactly twelve, so the loop uses every one.
        NumberPool lower = new RangedPool(10, 30, 32);
        Set<Integer> picked = new HashSet<>();
        for (int i = 0; i < 12; i++) {
            int value = lower.pickLowerValue(25);
            assertTrue(value <= 25 && value % 10 > 1);
            assertTrue(picked.add(value));
            lower.markUsed(value);
        }

        NumberPool atLeast = new RangedPool(10, 30, 32);
        picked.clear();
        for (int i = 0; i < 12; i++) {
            // The values from 15 whose ones digit is neither 0 nor 9 are 15 to 18 and 21 to 28,
            // again twelve.
            int value = atLeast.pickAtLeast(15);
            assertTrue(value >= 15 && value % 10 != 0 && value % 10 != 9);
            assertTrue(picked.add(value));
            atLeast.markUsed(value);
        }

        NumberPool below = new RangedPool(1, 5, 32);
        for (int i = 0; i < 20; i++) {
            // Picks stay below 5, so this pool's upper bound is not picked.
            assertTrue(below.pickDefault() < 5);
        }
        assertFalse(new RangedPool(0, 100, 32).hasFewZeros(100));

        for (int value = 1; value < 5; value++) {
            below.markUsed(value);
        }
        // With 1 to 4 used, and the other two pools emptied by their loops, every pick returns 0.
        assertEquals(0, below.pickDefault());
        assertEquals(0, lower.pickLowerValue(25));
        assertEquals(0, atLeast.pickAtLeast(15));
    }
}
