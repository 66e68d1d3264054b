package de.fendalia.conni.rmw.task;

import android.view.MotionEvent;
import android.view.View;

class KeyboardFlapTouchListener implements View.OnTouchListener {
    KeyboardFlapTouchListener(TaskKeyboard taskKeyboard) {
        this.taskKeyboard = taskKeyboard;
    }

    public boolean onTouch(View v, MotionEvent event) {
        // With a disabled flap the touch is not consumed.
        if (!taskKeyboard.dragFlap.isEnabled()) return false;
        boolean result = taskKeyboard.gestureDetector.onTouchEvent(event);
        // Touches that the gesture detector did not consume are passed on as a click.
        return !result ? v.performClick() : result;
    }

    private final TaskKeyboard taskKeyboard;
}
