package de.fendalia.conni.lernspass.mathe2lite.activity;

import android.animation.Animator;

import path.AnimatorAdapter;

/**
 * When the animator ends, the piranha switches to its "eye" sprite animation.
 */
class EyeAnimationEndListener extends AnimatorAdapter {
    final Ls130Activity activity;
    EyeAnimationEndListener(Ls130Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.piranha.playAnimation("eye");
    }
}
