package de.fendalia.conni.android.widget;

/**
 * Runnable that plays the sound at the given path on the view when it runs.
 */
class DelayedImageLoader implements Runnable {

  final AnimatedImageView view;
  final String imagePath;
  
  DelayedImageLoader(AnimatedImageView view, String anim) {
    this.view = view;
    this.imagePath = anim;
  }

  @Override
  public void run() {
    this.view.playSound(this.imagePath);
  }
}
