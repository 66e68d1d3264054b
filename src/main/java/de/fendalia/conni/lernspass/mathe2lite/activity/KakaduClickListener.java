/*
 * Routes a click to Ls010StartActivity through its kakaduView field, so that view must be set
 * before clicks arrive; the animation starts before the action is scheduled.
 */
package de.fendalia.conni.lernspass.mathe2lite.activity;

import android.view.View;

/**
 * Starts the kakadu animation and schedules the action after 1750 ms.
 */
class KakaduClickListener implements View.OnClickListener {
    final Ls010StartActivity activity;

    KakaduClickListener(Ls010StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.kakaduView.startAnimation();
        this.activity.scheduleAction(1750);


    }
}
