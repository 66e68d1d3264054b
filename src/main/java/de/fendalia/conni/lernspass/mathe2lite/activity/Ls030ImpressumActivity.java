/*
 * Credits screen that shows two language-specific credit images and a scaled home control, and
 * ignores sprite callbacks. Pressing back returns RESULT_OK with an empty intent to the caller and
 * closes the screen.
 */
package de.fendalia.conni.lernspass.mathe2lite.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import app.ui.AppConfig;
import app.ui.BaseActivity;
import de.fendalia.conni.lernspass.mathe2lite.R;
import app.media.Utils;

/**
 * Credits activity
 */
public class Ls030ImpressumActivity extends BaseLernspassActivity {

	public void onBackPressed() {
		final Intent result = new Intent();
		setResult(RESULT_OK, result);
		finish();
	}

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setupLayout();
	}
	
	protected void setupLayout() {
		setContentView(R.layout.activity_ls030);
		
		// Same sizing as the other screens: relative to 1024x768, in density units, limited by the
		// tighter axis.
		float factorX = BaseActivity.displayMetrics.widthPixels / 1024f;
		float factorY = BaseActivity.displayMetrics.heightPixels / 768f;
		float factor = Math.min(factorX / BaseActivity.displayMetrics.density, factorY / BaseActivity.displayMetrics.density);

		final View homeControl = findViewById(R.id.ls_030_home);
		Utils.scaleLayout(homeControl, factor, 2);
		Utils.scaleAllMargins(homeControl, factor);
		
		homeControl.setOnClickListener(new ImpressumBackListener(this));
		
		final ImageView text1View = (ImageView)findViewById(R.id.ls_030_text1);
		text1View.setImageDrawable(Utils.getImageDrawable(this, AppConfig.language+"_030_credits_1"));
		
		final ImageView text2View = (ImageView)findViewById(R.id.ls_030_text2);
		text2View.setImageDrawable(Utils.getImageDrawable(this, AppConfig.language+"_030_credits_2"));		
	}

	@Override
	public void onSpriteEvent(String name) { }

	@Override
	public void onSpriteIdle() { }
}
