/*
 * Clears the busy flag and turns the keyboard back on when it runs.
 */
package de.fendalia.conni.lernspass.mathe2lite.activity;

class KeyboardEnableRunnable implements Runnable {
    final Ls130Activity activity;
    KeyboardEnableRunnable(Ls130Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.busy = false;
        this.activity.keyboard.setKeyboardEnalbed(true);
    }
}
