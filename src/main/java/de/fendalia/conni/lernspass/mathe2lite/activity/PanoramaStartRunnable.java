/*
 * Opens the panorama screen and closes the start screen, so going back does not return to it.
 */
package de.fendalia.conni.lernspass.mathe2lite.activity;

import android.content.Intent;

class PanoramaStartRunnable implements Runnable {

    final Ls010StartActivity activity;

    PanoramaStartRunnable(Ls010StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Intent intent = new Intent(activity, Ls020PanoramaActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
