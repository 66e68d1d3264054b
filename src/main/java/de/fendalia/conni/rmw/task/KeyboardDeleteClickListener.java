/*
 * Delete-key click handler that forwards a backspace to the keyboard's listener.
 */
package de.fendalia.conni.rmw.task;

import android.view.View;

class KeyboardDeleteClickListener implements View.OnClickListener {

    KeyboardDeleteClickListener(TaskKeyboard taskKeyboard) {
        this.taskKeyboard = taskKeyboard;
    }

    public void onClick(View v) {
        // Taps while the keyboard is closed or without a listener are ignored.
        if (taskKeyboard.open && taskKeyboard.listener != null) {
            taskKeyboard.listener.onBackspace();
        }
    }

    final TaskKeyboard taskKeyboard;
}
