/*
 * Receives the display that should become the current input target.
 */
package task.input;

import de.fendalia.conni.rmw.task.TaskDisplay;

public interface DisplayChangeListener {
    void onDisplayChanged(TaskDisplay display);
}
