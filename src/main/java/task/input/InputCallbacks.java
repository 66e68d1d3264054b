/*
 * Hooks the input handler uses for focus changes, a fallback display, judging input without a
 * solution, and reporting results.
 */
package task.input;

import de.fendalia.conni.rmw.task.TaskDisplay;

public interface InputCallbacks {
    void onFocusChanged(TaskDisplay display, boolean focused);
    TaskDisplay getDefaultDisplay();
    AnswerResult evaluateInput(String input, TaskDisplay display);
    void onAnswer(AnswerResult result, String input, TaskDisplay display);
}
