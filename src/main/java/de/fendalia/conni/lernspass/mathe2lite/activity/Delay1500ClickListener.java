package de.fendalia.conni.lernspass.mathe2lite.activity;

import android.view.View;

/**
 * Starts the giraffe animation and schedules the action with 1500, as the class name says.
 */
class Delay1500ClickListener implements View.OnClickListener {
    final Ls010StartActivity activity;

    Delay1500ClickListener(Ls010StartActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onClick(View arg0) {
        this.activity.giraffeView.startAnimation();
        this.activity.scheduleAction(1500);
    }
}
