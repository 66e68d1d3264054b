package de.fendalia.conni.lernspass.mathe2lite.activity;

import android.animation.Animator;

import android.animation.AnimatorListenerAdapter;

/**
 * Passes -1 (unlimited runs) as the count, aligns the frog button with the frog's X, then clears
 * busy.
 */
class NextStoneAnimationListener extends AnimatorListenerAdapter {
    final Ls130Activity activity;
    NextStoneAnimationListener(Ls130Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {

        activity.frog.playAnimationTimes("lookNextStone", -1);
        activity.frogButton.setTranslationX(activity.frog.getTranslationX());
        activity.busy = false;
    }
}
