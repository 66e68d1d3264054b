/*
 * Plays the frog's "quakHappy" animation on tap, unless another action has set busy.
 */
package de.fendalia.conni.lernspass.mathe2lite.activity;

import android.view.View;

class QuakClickListener implements View.OnClickListener {
    final Ls130Activity activity;

    QuakClickListener(Ls130Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (!activity.busy) {
            activity.frog.playAnimation("quakHappy");
        }
    }
}
