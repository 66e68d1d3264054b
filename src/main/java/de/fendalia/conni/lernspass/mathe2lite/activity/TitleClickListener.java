package de.fendalia.conni.lernspass.mathe2lite.activity;

import android.view.View;

/**
 * Hands title clicks on to openStorePage of the start screen.
 */
class TitleClickListener implements View.OnClickListener {
    final Ls010StartActivity activity;
    TitleClickListener(Ls010StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openStorePage();

    }
}
