/*
 * Opens the meta settings screen and finishes the start screen.
 */
package de.fendalia.conni.lernspass.mathe2lite.activity;

import android.content.Intent;
import android.view.View;

class SettingsStartClickListener implements View.OnClickListener {

    final Ls010StartActivity activity;

    SettingsStartClickListener(Ls010StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, Ls040MetaSettingsActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
