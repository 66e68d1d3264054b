package de.fendalia.conni.rmw.task;

import android.view.GestureDetector;
import android.view.MotionEvent;

class KeyboardGestureListener extends GestureDetector.SimpleOnGestureListener {

    KeyboardGestureListener(TaskKeyboard taskKeyboard) {
        this.taskKeyboard = taskKeyboard;
    }

    public boolean onDown(MotionEvent e) {
        // A copy of the down event is kept because onFling can get a null first event and then
        // falls back to this one; the event itself is recycled after dispatch.
        if (lastDown != null) lastDown.recycle();
        lastDown = MotionEvent.obtain(e);
        return super.onDown(e);
    }

    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (e1 == null) {
            e1 = lastDown;
        }
        if (e1 == null || e2 == null) {
            return false;
        }
        // An upward fling faster than the threshold opens the keyboard and a downward one closes
        // it. Slower flings return false, so the flap touch listener treats them as a click.
        if (e1.getY() - e2.getY() > 0 && Math.abs(velocityY) > TaskKeyboard.flingThreshold) {
            taskKeyboard.show(true);
            return true;
        } else if (e2.getY() - e1.getY() > 0 && Math.abs(velocityY) > TaskKeyboard.flingThreshold) {
            taskKeyboard.hide(true);
            return true;
        }
        return false;
    }

    public boolean onSingleTapConfirmed(MotionEvent e) {
        // A confirmed single tap toggles the keyboard.
        if (taskKeyboard.open) taskKeyboard.hide(true);
        else taskKeyboard.show(true);
        return true;
    }

    final TaskKeyboard taskKeyboard;
    protected MotionEvent lastDown = null;
}
