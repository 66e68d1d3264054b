package de.fendalia.conni.lernspass.mathe2lite.activity;

import android.view.View;

/**
 * Starts the kakadu animation and schedules the action with 1750, as the class name says.
 */
class Delay1750ClickListener implements View.OnClickListener {
    final Ls010StartActivity activity;

    Delay1750ClickListener(Ls010StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        this.activity.kakaduView.startAnimation();
        this.activity.scheduleAction(1750);


    }
}
