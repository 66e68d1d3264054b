/*
 * Captures a view and a sound name up front, so the playSound call can happen later in whatever
 * executes this Runnable.
 */
package de.fendalia.conni.android.widget;

/**
 * Runnable that plays the named sound on the view when it runs.
 */
class DelayedSoundTask implements Runnable {

  final AnimatedImageView view;
  final String soundName;
  
  DelayedSoundTask(AnimatedImageView view, String soundName) {
    this.view = view;
    this.soundName = soundName;
  }

  @Override
  public void run() {
    this.view.playSound(this.soundName);
  }
}
