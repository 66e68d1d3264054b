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
        // The flap takes the whole gesture; one that the gesture detector did not consume is
        // passed on as one click when it ends.
        if (!result && event.getActionMasked() == MotionEvent.ACTION_UP) v.performClick();
        return true;
    }

    private final TaskKeyboard taskKeyboard;
}
