/*
 * Forwards a click to Ls010StartActivity and reads its elephantView field directly, so that view
 * must be assigned before any click arrives.
 */
package de.fendalia.conni.lernspass.mathe2lite.activity;

import android.view.View;

/**
 * Starts the elephant animation and schedules the action after 2250 ms.
 */
class ElephantClickListener implements View.OnClickListener {
    final Ls010StartActivity activity;

    ElephantClickListener(Ls010StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.elephantView.startAnimation();
        this.activity.scheduleAction(2250);
    }
}
