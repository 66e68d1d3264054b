/*
 * Plays "010_person" when tapped, unless a sound is already playing.
 */
package de.fendalia.conni.lernspass.mathe2lite.activity;

import android.view.View;

class PersonClickListener implements View.OnClickListener {

    final Ls010StartActivity activity;

    PersonClickListener(Ls010StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (!this.activity.soundPlayer.isPlaying()) {
            this.activity.playSound("010_person");
        }

    }
}
