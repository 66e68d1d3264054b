package de.fendalia.conni.lernspass.mathe2lite.activity;

import android.animation.Animator;

import path.AnimatorAdapter;

/**
 * Marks the task correct again when the animator ends, so the next task starts unmarked.
 */
class GameAnimationEndListener extends AnimatorAdapter {
    final Ls130Activity activity;

    GameAnimationEndListener(Ls130Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        this.activity.markCorrect();
    }
}
