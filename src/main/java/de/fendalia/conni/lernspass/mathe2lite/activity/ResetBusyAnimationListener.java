/*
 * Clears the busy flag when its animation ends, so input is accepted again.
 */
package de.fendalia.conni.lernspass.mathe2lite.activity;

import android.animation.Animator;

import android.animation.AnimatorListenerAdapter;

class ResetBusyAnimationListener extends AnimatorListenerAdapter {

    final Ls130Activity activity;

    ResetBusyAnimationListener(Ls130Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        this.activity.busy = false;
    }
}
