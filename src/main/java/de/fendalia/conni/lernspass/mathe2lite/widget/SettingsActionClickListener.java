package de.fendalia.conni.lernspass.mathe2lite.widget;

import android.view.View;

class SettingsActionClickListener implements View.OnClickListener {

	/* package */SettingsActionClickListener(LsSettingsView view) {
		settingsView = view;
	}

	public void onClick(View v) {
		// Every click is reported as a person change, whichever view was clicked.
		settingsView.notifyPersonChanged();
	}

	final LsSettingsView settingsView;
}
