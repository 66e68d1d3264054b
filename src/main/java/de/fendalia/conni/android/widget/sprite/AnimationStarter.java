/*
 * Runnable that swaps in a new animation on the layout: it stops and detaches the playing one,
 * makes the given one current, then starts it.
 */
package de.fendalia.conni.android.widget.sprite;

import sprite.SpriteAnimation;

class AnimationStarter implements Runnable {

    final SpriteLayout layout;
    final SpriteAnimation animation;

    AnimationStarter(SpriteLayout layout, SpriteAnimation animation) {
        this.layout = layout;
        this.animation = animation;
    }

    @Override
    public void run() {
        layout.stopCurrentAnimation();
        layout.currentAnimation = animation;
        // The layout becomes the listener before start, so callbacks fired once the animation
        // starts reach the layout.
        layout.currentAnimation.setListener(layout);
        layout.currentAnimation.start();
    }

}
