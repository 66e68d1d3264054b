/*
 * A package-private click handler that hands the clicked view to LsSettingsView.onSettingClick;
 * its only state is the settings view given at construction.
 */
package de.fendalia.conni.lernspass.mathe2lite.widget;

import android.view.View;

class CellHelpClickListener implements View.OnClickListener {
    /* package */CellHelpClickListener(LsSettingsView view) {
        settingsView = view;
    }

    @Override
    public void onClick(View v) {
        // The clicked view is passed on so the settings view can tell which setting was hit.
        settingsView.onSettingClick(v);
    }

    final LsSettingsView settingsView;
}
