/*
 * A package-private handler that forwards clicks to the LsSettingsView passed at construction,
 * which is the only state it keeps.
 */
package de.fendalia.conni.lernspass.mathe2lite.widget;

import android.view.View;

class ConniClickListener implements View.OnClickListener {

	/* package */ConniClickListener(LsSettingsView view) {
		settingsView = view;
	}

	public void onClick(View v) {
		// Every click is reported as a person change, whichever view was clicked.
		settingsView.notifyPersonChanged();
	}

	final LsSettingsView settingsView;
}
