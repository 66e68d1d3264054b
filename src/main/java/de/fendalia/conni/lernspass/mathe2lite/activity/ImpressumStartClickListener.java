/*
 * Opens the impressum screen from the start screen with request code 0, leaving the start screen
 * running.
 */
package de.fendalia.conni.lernspass.mathe2lite.activity;

import android.content.Intent;
import android.view.View;

class ImpressumStartClickListener implements View.OnClickListener {

    final Ls010StartActivity activity;

    ImpressumStartClickListener(Ls010StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, Ls030ImpressumActivity.class);
        activity.startActivityForResult(intent, 0);

    }
}
