package de.fendalia.conni.android.widget;

import android.graphics.drawable.AnimationDrawable;

// Simple animation drawable that reports a callback to the AnimatedImageView's finish listener when finishing the last Drawable frame.

class FrameEndDrawable extends AnimationDrawable {

  final AnimatedImageView view;
  // state variable which avoid multiple finish callback calls
  private boolean frameEndReported = false;
  
  FrameEndDrawable(AnimatedImageView view) {
    super();
    this.view = view;
  }
  
  @Override
  public boolean selectDrawable(int idx) {
    final boolean result = super.selectDrawable(idx);
    final int lastFrame = this.getNumberOfFrames() - 1;
    
    // Reports once, on the first selection of the last frame. Index 0 is excluded, so a
    // single-frame animation never reports. The flag is never reset, so a loop reports only its
    // first pass.
    if (idx != 0 && idx == lastFrame && !this.frameEndReported) {
      this.frameEndReported = true;
      
      // inform listeners about finished animation
      if (this.view.finishListener != null)
        this.view.finishListener.onAnimationEnd(this.view);
    } 
    
    return result;
  }
}
