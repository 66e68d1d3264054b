/*
 * Feeds keystrokes into a TaskInputHandler bound to a TaskDisplay and records every AnswerResult
 * it reports. The handler helper wires a listener, builds the display, points the display's
 * listener back at the handler, sets the optional solution and attaches the display last. The
 * tests cover Append mode, where digits collect until the number can be judged; backspace; and
 * Replace mode, where each key is judged at once. With no solution, judging falls back to the
 * listener's evaluateInput.
 */
package task.input;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import de.fendalia.conni.rmw.task.TaskDisplay;
import de.fendalia.conni.rmw.task.TaskKeyboard;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Typed input judged against a stone's solution, as the game's keyboard sends it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1024dp-h768dp-land")
public class TaskInputHandlerTest {

    /**
     * Holds results in the order they are reported, and stays shared across handler calls in one
     * test until cleared.
     */
    private final List<AnswerResult> answers = new ArrayList<>();
    private TaskDisplay display;

    /**
     * Each call replaces the display field, so the listener always sees the display built last.
     */
    private TaskInputHandler handler(InputMode mode, String solution) {
        Context context = RuntimeEnvironment.getApplication();
        TaskInputHandler handler = new TaskInputHandler(mode, new TaskKeyboard(context, null));
        handler.setListener(new InputCallbacks() {
            public void onAnswer(AnswerResult result, String input, TaskDisplay d) {
                answers.add(result);
            }

            public AnswerResult evaluateInput(String input, TaskDisplay d) {
                // Returns Right only for "7", and null otherwise, which the last test shows being
                // reported as None.
                return input.equals("7") ? AnswerResult.Right : null;
            }

            public void onFocusChanged(TaskDisplay d, boolean gotFocus) {
            }

            // Reads the field when called rather than when the listener is made, so it works even
            // though the display is assigned after setListener.
            public TaskDisplay getDefaultDisplay() {
                return display;
            }
        });
        display = new TaskDisplay(context, null);
        display.setTaskDisplayListener(handler);
        if (solution != null) {
            display.setSolution(solution);
        }
        // Attaching happens after the solution is set, so the display already has its solution
        // when input starts.
        handler.attachDisplay(display);
        return handler;
    }

    @Test
    public void appendedDigitsAreJudgedOnceTheNumberIsComplete() {
        TaskInputHandler handler = handler(InputMode.Append, "45");
        handler.onTextEntered("4");
        // A partial number is reported as None and leaves the display active.
        assertEquals(AnswerResult.None, answers.get(0));
        assertEquals(DisplayState.InputActive, display.getTaskState());
        handler.onTextEntered("6");
        assertEquals(AnswerResult.Wrong, answers.get(1));
        assertEquals(DisplayState.InputIsWrong, display.getTaskState());
        assertEquals("46", display.getTaskText());

        // Typing after a wrong answer starts a new number, so the text is "4" rather than "464".
        handler.onTextEntered("4");
        assertEquals("4", display.getTaskText());
        handler.onTextEntered("5");
        assertEquals(AnswerResult.Right, answers.get(3));
        assertEquals(DisplayState.InputIsRight, display.getTaskState());
    }

    @Test
    public void backspaceRemovesTheLastDigit() {
        TaskInputHandler handler = handler(InputMode.Append, "45");
        handler.onTextEntered("4");
        // Removing the only digit empties the text and reports None again, as the second result.
        handler.onBackspace();
        assertEquals("", display.getTaskText());
        assertEquals(AnswerResult.None, answers.get(1));
    }

    @Test
    public void replaceModeJudgesEachKeyAndWithoutSolutionTheGameDecides() {
        // Replace mode judges a single key against the whole solution, so "4" alone is wrong for
        // "45".
        handler(InputMode.Replace, "45").onTextEntered("4");
        assertEquals(AnswerResult.Wrong, answers.get(0));

        answers.clear();
        TaskInputHandler open = handler(InputMode.Replace, null);
        // The solution is cleared explicitly as well, so judging is left to evaluateInput.
        display.setSolution(null);
        open.onTextEntered("3");
        open.onTextEntered("7");
        assertEquals(AnswerResult.None, answers.get(0));
        assertEquals(AnswerResult.Right, answers.get(1));
    }
}
