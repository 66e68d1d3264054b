/*
 * Marks the current task correct again when its animation ends, so the next completion is not
 * counted wrong.
 */
package de.fendalia.conni.lernspass.mathe2lite.activity;

import android.animation.Animator;

import android.animation.AnimatorListenerAdapter;

class GameAnimationEndListener extends AnimatorListenerAdapter {
    final Ls130Activity activity;

    GameAnimationEndListener(Ls130Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        this.activity.markCorrect();
    }
}
