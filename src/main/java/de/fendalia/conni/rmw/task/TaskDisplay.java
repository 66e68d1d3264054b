package de.fendalia.conni.rmw.task;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import de.fendalia.conni.android.widget.ConniNumberLabel;
import task.input.DisplayChangeListener;
import task.input.DisplayState;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

/**
 * A number label that shows a task's input or its solution and moves through the input states when
 * clicked.
 */
public class TaskDisplay extends ConniNumberLabel implements View.OnClickListener {

    public TaskDisplay(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TaskDisplay(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOnClickListener(this);
        defaultText = "";
        // Starting in the normal state also applies the default text and the matching label state.
        setTaskState(taskState = DisplayState.InputNormal);
    }

    private void firePropertyChange(Object source, String property,  String oldValue, String newEventValue) {
        for (PropertyChangeListener l : listeners) {
            l.propertyChange(new PropertyChangeEvent(this, property, oldValue, newEventValue));
        }
    }

    public String getDefaultText() {
        return defaultText;
    }

    /**
     * Get the solution of the current task.
     * @return the current solution.
     */
    public String getSolution() {
        return solution;
    }

    public DisplayState getTaskState() {
        return taskState;
    }

    public String getTaskText() {
        return taskText;
    }

    /**
     * Activates the input; a wrong input is reset to the default text first.
     * @return true if the input is active afterwards
     */
    public boolean activateInput() {
        switch (taskState) {
        // Falls through: a wrong input is reset to the default text and then activated like a
        // normal one.
        case InputIsWrong:
            taskText = defaultText;
        case InputNormal:
            setTaskState(DisplayState.InputActive);
            break;
        default:
            break;
        }
        // Right, no-input and already active states are left unchanged. The result is true
        // whenever the display ends up active.
        return taskState == DisplayState.InputActive;
    }

    /**
     * Resets an active or wrong input to the normal state.
     */
    public void deactivateInput() {
        switch (taskState) {
        case InputActive:
        case InputIsWrong:
            setTaskState(DisplayState.InputNormal);
            break;
        default:
            break;
        }
    }

    public void onClick(View v) {
        // The listener is told only when the click started from normal or active. A click on a
        // wrong input just activates it.
        boolean wasInActive = taskState == DisplayState.InputNormal || taskState == DisplayState.InputActive;
        activateInput();
        if (wasInActive && taskListener != null) {
            taskListener.onDisplayChanged(this);
        }
    }

    /**
     * Sets the text shown in the normal input state.
     * @param defaultText
     */
    public void setDefaultText(String defaultText) {
        this.defaultText = defaultText;
    }

    /**
     * Set a solution for this number label. Without a listener the
     * solution is shown and no input is possible.
     * @param solution 
     */
    public void setSolution(String solution) {         
        this.solution = solution;
        // The state is reset here, so set the listener first if input should be possible.
        setTaskState(taskListener != null ? DisplayState.InputNormal : DisplayState.NoInput);
    }

    public void setTaskDisplayListener(DisplayChangeListener callback) {
        this.taskListener = callback;
    }
    
    /**
     * Set the state for this number label.
     * In {@link DisplayState#InputNormal} the default text is shown.
     * @param newState the new number state.
     */
    public void setTaskState(DisplayState newState) {
        taskState = newState;
        switch (taskState) {
        // Falls through: NoInput shows the solution and then uses the same label state 1 as a
        // right input.
        case NoInput:
            setTaskText(solution);
        case InputIsRight:
            setLabelState(1);
            break;
        case InputNormal:
            setTaskText(defaultText);
            setLabelState(2);
            break;
        case InputActive:
            setLabelState(4);
            break;
        case InputIsWrong:
            setLabelState(16);
            break;
        default:
            break;
        }
        // The label text is refreshed for every state. Active and wrong states keep the current
        // task text.
        setLabelText(taskText);
    }

    /**
     * Sets the task text and notifies the listeners.
     * @param taskText
     */
    public void setTaskText(String taskText) {
        this.taskText = taskText;
        // The old and new values are both the new text. Listeners are called on every set, even
        // when the text is unchanged.
        firePropertyChange(this, "taskText", taskText, taskText);
    }

    private DisplayChangeListener taskListener;
    private List<PropertyChangeListener> listeners = new ArrayList<PropertyChangeListener>();
    private String defaultText;
    private String solution  = "";
    private String taskText = "";
    private DisplayState taskState;
}
