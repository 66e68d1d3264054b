/*
 * Settings screen for language choice, reset and unlock. The language field holds the pending
 * choice, taken from AppConfig.language in onCreate. applyLanguage sets the locale and swaps every
 * text image to that language. Leaving with back stores a changed language in the shared
 * preferences, then opens the start screen with BACK_FROM_SUBINTENT so its intro sound is skipped.
 * selectPlayer saves a profile under the given name and records it as the selected player.
 */
package de.fendalia.conni.lernspass.mathe2lite.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import app.ui.AppConfig;
import app.ui.BaseActivity;
import de.fendalia.conni.android.widget.ConniTextLabel;
import de.fendalia.conni.lernspass.mathe2lite.R;
import de.fendalia.conni.lernspass.mathe2lite.widget.LsMetaSettingsButtonGroup;
import progress.GameState;
import localization.Localizer;
import progress2.PlayerProfile;
import app.media.Utils;

import java.util.List;
import java.util.Locale;

/**
 * Reset and language select activity
 */
public class Ls040MetaSettingsActivity extends BaseLernspassActivity {
	
	LsMetaSettingsButtonGroup languageGroup;

	private ImageView resetButton;
	
	/**
	 * Pending language code; only onBackPressed writes it to the preferences.
	 */
	String language = "de";
	
	private ImageView unlockButton;
	
	final void applyLanguage() {
		// The locale is set before the images are swapped, and resource names are built from the
		// code, e.g. "de" gives "de_040_title_settings".
		Localizer.setLocale(new Locale(language));
		
		final ImageView langTitle = (ImageView)findViewById(R.id.ls_040_title);
		langTitle.setImageDrawable(Utils.getImageDrawable(this, language + "_040_title_settings"));
	
		final ImageView langLabel = (ImageView)findViewById(R.id.ls_040_title_language);
		langLabel.setImageDrawable(Utils.getImageDrawable(this, language + "_040_setting_title_language"));
	
		final ImageView historyLabel = (ImageView)findViewById(R.id.ls_040_title_score);
		historyLabel.setImageDrawable(Utils.getImageDrawable(this, language + "_040_setting_title_score"));		
	
		final ImageView resetLabel = (ImageView)findViewById(R.id.ls_040_reset);
		resetLabel.setImageDrawable(Utils.getDrawableWithPrefix(this, "ls_040_button_"+language+"_reset_", ""));
	
		final ImageView unlockLabel = (ImageView)findViewById(R.id.ls_040_unlock);
		unlockLabel.setImageDrawable(Utils.getDrawableWithPrefix(this, "ls_040_button_"+language+"_unlock_", ""));
	}
	
	private void onPlayerSelected() {
	}

	final void selectPlayer(final String name) {				
		PlayerProfile profile = new PlayerProfile(name);				
		// The profile is saved to the app's files directory and handed to progress before its name
		// is recorded in the preferences. commit writes synchronously here, whereas the language
		// is stored with apply.
		GameState.saveProfile(getFilesDir(), profile);
		progress.setProfile(profile);
		
		final SharedPreferences.Editor edit = prefs.edit();
		edit.putString("SELECTED_PLAYER", name);
		edit.commit();
		
		onPlayerSelected();
	}

	protected void setupViews() {
		setContentView(R.layout.activity_ls040);

		final View contentHolder = findViewById(R.id.ls_040_content_holder);
		
		float factorX = BaseActivity.displayMetrics.widthPixels / 1024f;
		float factorY = BaseActivity.displayMetrics.heightPixels / 768f;
		float factor = Math.min(factorX / BaseActivity.displayMetrics.density, factorY / BaseActivity.displayMetrics.density);
		
		Utils.scaleAllMargins(contentHolder, factor);
		
		final View backControl = findViewById(R.id.ls_040_back);
		
		Utils.scaleLayout(backControl, factor, 2);
		Utils.scaleAllMargins(backControl, factor);
		
		backControl.setOnClickListener(new MetaSettingsBackListener(this));
		
		resetButton = (ImageView)findViewById(R.id.ls_040_reset);
		resetButton.setOnClickListener(new ResetAlertListener(this));
		
		unlockButton = (ImageView)findViewById(R.id.ls_040_unlock);
		unlockButton.setOnClickListener(new UnlockAlertListener(this));
		// The unlock button has a listener but starts hidden; nothing in this screen makes it
		// visible.
		unlockButton.setVisibility(View.GONE);
		
		final ImageView langTitle = (ImageView)findViewById(R.id.ls_040_title);
		langTitle.setImageDrawable(Utils.getImageDrawable(this, AppConfig.language + "_040_title_settings"));		
		
		languageGroup = (LsMetaSettingsButtonGroup)findViewById(R.id.ls_040_language_buttongroup);
		// Four images: German-labelled and English-labelled versions of the de and en buttons.
		languageGroup.setButtonImages(new String[] {"de_040_setting_de","de_040_setting_en","en_040_setting_de","en_040_setting_en"});
		// Any language other than "de" selects index 1.
		languageGroup.setSelectedIndex(AppConfig.language.equals("de") ? 0 : 1);

		final List buttonsList = languageGroup.getButtonList();				
		
		final LanguageChoiceListener clickListener = new LanguageChoiceListener(this);
		// One shared listener instance serves every language button.
		for (View view : (List<View>) buttonsList) {
			view.setOnClickListener(clickListener);
		}
	}
	
	@Override
	public void onSpriteEvent(String name) { }

	@Override
	public void onSpriteIdle() { }
	
	public void onBackPressed() {
		// With no stored value the default is the current app language, so an unchanged choice
		// writes nothing and keeps the typeface cache.
		final String prefLanguage = prefs.getString("language", AppConfig.language);
		if (!prefLanguage.equals(language)) {
			// The typeface cache is reset only when the stored language actually changes.
			ConniTextLabel.resetTypefaceCache();
			
			final SharedPreferences.Editor edit = prefs.edit();			
			edit.putString("language", language);
			edit.apply();
		}
		
		final Intent subactivityIntent = new Intent(this, Ls010StartActivity.class);		
		// Tells the start screen it is being re-entered, so its onCreate suppresses the idle intro
		// sound.
		subactivityIntent.putExtra("BACK_FROM_SUBINTENT",true);		
		startActivity(subactivityIntent);
		
		finish();		
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		language = AppConfig.language;
		
		setupViews();
		applyLanguage();
	}
	
}
