/*
 * Routes a click to Ls010StartActivity through its giraffeView field, so that view must be set
 * before clicks arrive; this is the shortest of the animal delays.
 */
package de.fendalia.conni.lernspass.mathe2lite.activity;

import android.view.View;

/**
 * Starts the giraffe animation and schedules the action after 1500 ms.
 */
class GiraffeClickListener implements View.OnClickListener {
    final Ls010StartActivity activity;

    GiraffeClickListener(Ls010StartActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onClick(View view) {
        this.activity.giraffeView.startAnimation();
        this.activity.scheduleAction(1500);
    }
}
