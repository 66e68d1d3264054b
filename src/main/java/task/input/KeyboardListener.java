/*
 * Events a task keyboard sends: shown, hidden, text entered, and backspace pressed.
 */
package task.input;

import de.fendalia.conni.rmw.task.TaskKeyboard;

public interface KeyboardListener {
    void onKeyboardShown(TaskKeyboard keyboard);
    void onTextEntered(String input);
    void onKeyboardHidden(TaskKeyboard keyboard);
    void onBackspace();
}
