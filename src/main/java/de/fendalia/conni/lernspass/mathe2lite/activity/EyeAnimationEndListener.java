/*
 * When its animation ends, it starts the piranha's "eye" sprite animation.
 */
package de.fendalia.conni.lernspass.mathe2lite.activity;

import android.animation.Animator;

import android.animation.AnimatorListenerAdapter;

class EyeAnimationEndListener extends AnimatorListenerAdapter {
    final Ls130Activity activity;
    EyeAnimationEndListener(Ls130Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.piranha.playAnimation("eye");
    }
}
