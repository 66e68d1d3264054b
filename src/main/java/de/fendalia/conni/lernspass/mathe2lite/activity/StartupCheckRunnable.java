/*
 * Runs the startup look to the right, or flags the intro as pending if a sound is still playing.
 */
package de.fendalia.conni.lernspass.mathe2lite.activity;

class StartupCheckRunnable implements Runnable {

    final Ls010StartActivity activity;
    StartupCheckRunnable(Ls010StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.soundPlayer.isPlaying()) {
            activity.introPending = true;
        } else {
            this.activity.lookAtRight();
        }
    }
}
