package de.fendalia.conni.android.widget;

/**
 * 
 * Could be used with AnimatedImageView to react on animation finished callback
 *
 */
public interface OnAnimationEndListener {

  /**
   * Called when the animation is in its last frame and will be repeated or
   * stop
   * 
   * @param view of the animation
   */
  public void onAnimationEnd(AnimatedImageView view);

}
