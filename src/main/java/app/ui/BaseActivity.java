/*
 * Abstract base for the app's activities. onCreate sets a full-screen window without a title,
 * opens the default shared preferences, creates the SoundPlayer and the sprite list, settles
 * AppConfig.language and scales AppConfig's pixel sizes to screen density. Sounds are played under
 * a language-prefixed name, and subclasses answer SoundPlayer through onSpriteEvent. onPause
 * silences both sound channels, pauses every registered SpriteLayout and drops pending handler
 * posts.
 */
package app.ui;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;

import app.media.SoundPlayer;

import de.fendalia.conni.android.widget.sprite.SpriteLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public abstract class BaseActivity extends Activity {

	protected static DisplayMetrics displayMetrics;

	protected Handler handler = new Handler();

	public SharedPreferences prefs;
	public SoundPlayer soundPlayer;

	protected List spriteLayouts;

	protected boolean paused = false;
	private boolean userInteractionDisabled = false;

	public boolean finishing = false;

	@Override
	public boolean dispatchTouchEvent(MotionEvent motionEvent) {
		// While disabled, touches are reported as consumed and never reach the views.
		return userInteractionDisabled || super.dispatchTouchEvent(motionEvent);
	}

	public String localizedName(String name) {
		// With language "de", "hello" becomes "de_hello"; null stays null, which playDelayed
		// ignores.
		return (name == null) ? null : AppConfig.language + "_" + name;
	}

	public abstract void onSpriteEvent(String name);

	public abstract void onSpriteIdle();

	protected void addSpriteLayout(SpriteLayout spriteLayout) {
		// spriteLayouts exists only after onCreate, so calling this earlier throws
		// NullPointerException.
		spriteLayouts.add(spriteLayout);
	}

	public void playSound(String name) {
		playSoundDelayed(name, 0);
	}

	protected void playSoundDelayed(String name, int delay) {
		soundPlayer.playDelayed(localizedName(name), delay);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// requestWindowFeature must run before the window's content is set, so a subclass must
		// call super.onCreate before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
							 WindowManager.LayoutParams.FLAG_FULLSCREEN);

		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		soundPlayer = new SoundPlayer(this);
		spriteLayouts = new ArrayList();

		String language = prefs.getString("language", "undefined");

		// A stored language wins; otherwise a German device locale gives "de" and any other gives
		// "en", saved so later launches skip detection.
		if (!language.equals("undefined")) {
			AppConfig.language = language;

		} else {
			if (getResources().getConfiguration().locale.getLanguage().toLowerCase(Locale.getDefault()).equals("de")) {
				language = "de";
			} else {
				language = "en";
			}

			AppConfig.language = language;

			SharedPreferences.Editor editor = prefs.edit();

			editor.putString("language", language);
			editor.apply();
		}

		displayMetrics = getResources().getDisplayMetrics();
		// Converts dp to rounded px: at 240 dpi, 25 dp is 25 * 240 / 160 + 0.5 = 38.
		AppConfig.sizeSmall = (int) (displayMetrics.densityDpi * 120.0f / DisplayMetrics.DENSITY_DEFAULT + 0.5d);
		AppConfig.sizeTiny = (int) (displayMetrics.densityDpi * 25.0f / DisplayMetrics.DENSITY_DEFAULT + 0.5d);
		AppConfig.sizeLarge = (int) (displayMetrics.densityDpi * 200.0f / DisplayMetrics.DENSITY_DEFAULT + 0.5d);
	}

	@Override
	protected void onPause() {
		soundPlayer.stopSfx();
		soundPlayer.stopAll();
		stopAll();

		handler.removeCallbacksAndMessages(null);

		super.onPause();
	}

	protected void stopAll() {
		for (SpriteLayout spriteLayout : (List<SpriteLayout>) spriteLayouts) {
			spriteLayout.pauseAnimation();
		}
		soundPlayer.stopAll();
	}

	public void setUserInteractionDisabled(boolean disabled) {
		userInteractionDisabled = disabled;
	}
}
