/*
 * Starts a task on tap only when nothing is busy and the piranha is hidden, and sets busy first to
 * block repeated taps.
 */
package de.fendalia.conni.lernspass.mathe2lite.activity;

import android.view.View;

class StartTaskClickListener implements View.OnClickListener {

    final Ls130Activity activity;

    StartTaskClickListener(Ls130Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (!activity.busy && !activity.piranhaVisible) {
            activity.busy = true;
            activity.updateSolutionAndBurp();
        }

    }
}
