/*
 * Hides the piranha when its animation ends and resets it to its "sprite" animation.
 */
package de.fendalia.conni.lernspass.mathe2lite.activity;

import android.animation.Animator;
import android.view.View;

import android.animation.AnimatorListenerAdapter;

class SpriteHideAnimationListener extends AnimatorListenerAdapter {

    final Ls130Activity activity;

    SpriteHideAnimationListener(Ls130Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        this.activity.piranha.setVisibility(View.GONE);
        this.activity.piranha.playAnimation("sprite");
    }
}
