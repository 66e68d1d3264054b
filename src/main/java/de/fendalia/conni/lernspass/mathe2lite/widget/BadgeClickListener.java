/*
 * Passes badge clicks to LsSettingsView.onBadgeClick as an ImageView; the constructor is
 * package-private, so only this widget package creates one.
 */
package de.fendalia.conni.lernspass.mathe2lite.widget;

import android.view.View;
import android.widget.ImageView;

class BadgeClickListener implements View.OnClickListener {
    /* package */BadgeClickListener(LsSettingsView view) {
        settingsView = view;
    }

    @Override
    public void onClick(View v) {
        // The view this listener is attached to must be an ImageView, or the cast fails.
        settingsView.onBadgeClick((ImageView)v);
    }

    final LsSettingsView settingsView;
}
