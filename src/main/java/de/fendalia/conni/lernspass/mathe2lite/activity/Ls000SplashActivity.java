/*
 * Plays a fullscreen intro video from the app's raw resources, then leaves the screen. When
 * launched without the SHOW_INTRO extra it opens the start screen before finishing. When launched
 * with it, it returns RESULT_OK to its caller with PLAY_WELCOME_AUDIO set. The video restarts on
 * every resume. finishIntro's counter lets only its first call leave the screen.
 */
package de.fendalia.conni.lernspass.mathe2lite.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.VideoView;

import de.fendalia.conni.lernspass.mathe2lite.R;

/**
 * Splash activity
 */
public class Ls000SplashActivity extends Activity {
	
	private int startCount = 0;
	private VideoView introVideo;
	private boolean showIntro = false;
	
	/**
	 * Synchronized so two near-simultaneous calls cannot both pass the startCount check and start
	 * or finish twice; any later call does nothing.
	 */
	final synchronized void finishIntro() {
		if (startCount==0) {
			startCount++;
			if (!showIntro) {
				startActivity(new Intent(this, Ls010StartActivity.class));
			} else {
				Intent result = getIntent();
				setResult(Activity.RESULT_OK, result);
				result.putExtra("PLAY_WELCOME_AUDIO", true);
			}
			finish();
		}
	}
	
	private void playIntroVideo() {
		
		// Builds a resource URI from the package name, so the clip resolves inside this app's own
		// raw folder.
		final Uri uri = Uri.parse("android.resource://"+getPackageName()+"/raw/lernspass_intro_720p");
		
		introVideo.setVideoURI(uri);
		introVideo.start();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		final Bundle extras = getIntent().getExtras();
		if (extras!=null) {
			showIntro = extras.getBoolean("SHOW_INTRO", false);
		}

		setContentView(R.layout.activity_ls000);
		
		// Reset here so a freshly created instance can leave through finishIntro once.
		startCount = 0;
		
		introVideo = (VideoView)findViewById(R.id.ls_000_video_view);
		introVideo.setZOrderOnTop(true);
		introVideo.setOnCompletionListener(new SplashCompletionListener(this));
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		playIntroVideo();
	}
}
