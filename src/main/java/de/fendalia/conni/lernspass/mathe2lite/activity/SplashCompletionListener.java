/*
 * When splash media playback completes, it hands control to finishIntro.
 */
package de.fendalia.conni.lernspass.mathe2lite.activity;

import android.media.MediaPlayer;

class SplashCompletionListener implements MediaPlayer.OnCompletionListener {

    final Ls000SplashActivity activity;

    SplashCompletionListener(Ls000SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        activity.finishIntro();

    }
}
