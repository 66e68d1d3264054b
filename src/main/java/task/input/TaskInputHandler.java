/*
 * Routes keyboard events into the focused task display, judges the text, and shows the outcome
 * there. The handler registers itself with the keyboard when constructed. Focus arrives through
 * onDisplayChanged or attachDisplay and is dropped by clear, reset or disabling the drag flap.
 * Every result passes through showResult, which updates the display's text and state and reports
 * to the callbacks.
 */
package task.input;

import de.fendalia.conni.rmw.task.TaskDisplay;
import de.fendalia.conni.rmw.task.TaskKeyboard;

public class TaskInputHandler implements KeyboardListener, DisplayChangeListener {
    private InputMode inputMode;
    private TaskKeyboard keyboard;
    private TaskDisplay display;
    /**
     * When true, the drag flap stays active and a focus change opens the keyboard; when false,
     * hiding the keyboard also turns the flap off.
     */
    private boolean dragFlapEnabled;

    private InputCallbacks listener;

    public TaskInputHandler(InputMode inputMode, TaskKeyboard keyboard) {
        this.inputMode = inputMode;
        this.keyboard = keyboard;
        keyboard.setTaskKeyboardListener(this);
    }

    // KeyboardListener interface
    @Override
    public void onKeyboardShown(TaskKeyboard keyboard) {
        // With no focused display yet, the callbacks' default display becomes the target.
        if (display == null && listener != null)
            display = listener.getDefaultDisplay();
        if (display != null)
            display.activateInput();
    }

    @Override
    public void onTextEntered(String input) {
        if (inputMode != InputMode.Replace) {
            input = withExistingText(input);
        }

        AnswerResult result;
        // A display with its own solution is checked here; otherwise the callbacks decide. Example
        // in Append mode with solution "42": typing "4" gives None, then "2" makes "42" and Right.
        if (display != null && display.getSolution() != null) {
            if (inputMode == InputMode.Replace) {
                result = checkFullAnswer(input);
            } else {
                result = checkTypedAnswer(input);
            }
        } else if (display != null && listener != null) {
            result = listener.evaluateInput(input, display);
        } else {
            result = AnswerResult.None;
        }

        // A null from evaluateInput becomes None, because a switch on a null enum would throw.
        showResult(input, result != null ? result : AnswerResult.None);
    }

    @Override
    public void onKeyboardHidden(TaskKeyboard keyboard) {
        if (display != null) {
            display.deactivateInput();
        }
        if (!dragFlapEnabled) {
            this.keyboard.setDragFlapActive(false);
        }
    }

    @Override
    public void onBackspace() {
        if (display == null) return;

        String input = "";
        // In Replace mode, or after a wrong answer, backspace empties the text; otherwise it drops
        // the last character, and an empty text stays empty.
        if (inputMode != InputMode.Replace && display.getTaskState() != DisplayState.InputIsWrong) {
            input = display.getTaskText();
            int length = input.length();
            if (length != 0) {
                input = input.substring(0, length - 1);
            }
        }
        showResult(input, AnswerResult.None);
    }

    // DisplayChangeListener interface
    @Override
    public void onDisplayChanged(TaskDisplay newDisplay) {
        // The old display loses input and focus only when a different display is chosen.
        if (display != null && !display.equals(newDisplay)) {
            display.deactivateInput();

            if (display != null && listener != null) {
                listener.onFocusChanged(display, false);
            }
        }
        display = newDisplay;

        if (newDisplay != null && listener != null) {
            listener.onFocusChanged(newDisplay, true);
        }

        if (dragFlapEnabled) {
            keyboard.setDragFlapActive(true);
            keyboard.show(true);
        }
    }

    // public interface
    public void attachDisplay(TaskDisplay newDisplay) {
        // The flap turns on even if the display refuses input; only a display whose activateInput
        // returns true gains focus.
        keyboard.setDragFlapActive(true);

        if (newDisplay != null && newDisplay.activateInput()) {
            onDisplayChanged(newDisplay);
        }
    }

    public void reset() {
        clear(false);
    }

    public void clear(boolean animated) {
        keyboard.setDragFlapActive(false);
        keyboard.hide(animated);
        // The display is forgotten without being deactivated, unlike disabling the drag flap.
        display = null;
    }

    public void setDragFlapEnabled(boolean enable) {
        dragFlapEnabled = enable;
        if (dragFlapEnabled) {
            keyboard.setDragFlapActive(true);
        } else {
            keyboard.setDragFlapActive(false);
            if (keyboard.isOpen()) {
                keyboard.hide(true);
            }

            if (display != null) {
                display.deactivateInput();
                display = null;
            }
        }
    }

    public void setListener(InputCallbacks listener) {
        this.listener = listener;
    }

    public void showResult(String input, AnswerResult result) {
        if (listener != null && display != null) {
            display.setTaskText(input);

            switch (result) {
                case Right:
                    display.setTaskState(DisplayState.InputIsRight);
                    break;
                case Wrong:
                    display.setTaskState(DisplayState.InputIsWrong);
                    break;
                case None:
                    display.setTaskState(DisplayState.InputActive);
                    break;
            }

            listener.onAnswer(result, input, display);
        }
    }

    // internal methods
    private String withExistingText(String input) {
        // With no display the input is discarded. Existing text is kept only when it differs from
        // the default text and the last answer wasn't wrong, so typing after a wrong answer starts
        // over.
        if (display != null) {
            if (display.getTaskState() != DisplayState.InputIsWrong) {
                String curNumber = display.getTaskText();
                if (!curNumber.equals(display.getDefaultText())) {
                    input = curNumber + input;
                }
            }
        } else {
            input = "";
        }

        return input;
    }

    private AnswerResult checkTypedAnswer(String input) {
        // Any mismatch shorter than the solution is None, even one that isn't a prefix; an equal
        // or longer mismatch is Wrong.
        if (!display.getSolution().equals(input)) {
            if (input.length() < display.getSolution().length())
                return AnswerResult.None;

            return AnswerResult.Wrong;
        }

        return AnswerResult.Right;
    }

    private AnswerResult checkFullAnswer(String input) {
        if (display.getSolution().equals(input)) {
            return AnswerResult.Right;
        }

        return AnswerResult.Wrong;
    }
}
