package de.fendalia.conni.lernspass.mathe2lite.activity;

import android.view.View;

/**
 * Starts the elephant animation and schedules the action with 2250, as the class name says.
 */
class Delay2250ClickListener implements View.OnClickListener {
    final Ls010StartActivity activity;

    Delay2250ClickListener(Ls010StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        this.activity.elephantView.startAnimation();
        this.activity.scheduleAction(2250);
    }
}
