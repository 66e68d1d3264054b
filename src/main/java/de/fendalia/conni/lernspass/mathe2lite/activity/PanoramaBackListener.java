/*
 * Returns from the panorama screen to Ls010StartActivity, marking the intent with
 * "BACK_FROM_SUBINTENT", then finishes the panorama.
 */
package de.fendalia.conni.lernspass.mathe2lite.activity;

import android.content.Intent;
import android.view.View;

class PanoramaBackListener implements View.OnClickListener {
	
	final Ls020PanoramaActivity panorama;
	
	PanoramaBackListener(Ls020PanoramaActivity ls) {
		panorama = ls;
	}

	@Override
	public void onClick(View v) {
		Intent returnIntent = new Intent(panorama, Ls010StartActivity.class);
		returnIntent.putExtra("BACK_FROM_SUBINTENT", true);
		panorama.startActivity(returnIntent);
		panorama.finish();
	}
}
