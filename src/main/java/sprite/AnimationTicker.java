package sprite;

/**
 * A runnable that is executed once for each frame
 * and schedules itself for another execution after the frame duration.
 *
 */
class AnimationTicker implements Runnable {
    AnimationTicker(SpriteAnimation animation) {
        this.animation = animation;
    }

    final SpriteAnimation animation;

    @Override
    public void run() {
        // Posting before advancing lets the removeCallbacks in endAnimation cancel this tick once
        // the last frame has passed.
        animation.view.postDelayed(animation.frameRunnable, animation.delay);
        animation.advanceFrame();
    }
}
