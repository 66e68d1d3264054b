/*
 * Plays the "010_mau" sound and the "lookMau" animation, but only when no sound is playing, so
 * taps cannot stack sounds.
 */
package de.fendalia.conni.lernspass.mathe2lite.activity;

import android.view.View;

class LookMauClickListener implements View.OnClickListener {

    final Ls010StartActivity activity;

    LookMauClickListener(Ls010StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (!this.activity.soundPlayer.isPlaying()) {
            this.activity.playSound("010_mau");
            this.activity.conniLayout.playAnimation("lookMau");
        }
    }
}
