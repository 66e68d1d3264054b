/*
 * Start screen that sizes its views to the display and wires Mau, Conni and three animal views to
 * click listeners. Sprite callbacks drive its flow. A "010_mau" event plays the day-dependent
 * greeting. A "010_intro" event either turns both characters right and posts PanoramaStartRunnable
 * after 500 ms, or makes Mau look at the user once the intro has played. A "010_person" event
 * schedules StartupCheckRunnable. Idle sprites trigger the intro sound unless the screen was
 * reached back from a subactivity. Each regain of window focus starts a new LoadPlayerTask.
 */
package de.fendalia.conni.lernspass.mathe2lite.activity;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import app.ui.AppConfig;
import app.ui.BaseActivity;
import de.fendalia.conni.android.widget.AnimatedImageView;
import de.fendalia.conni.android.widget.sprite.SpriteLayout;
import de.fendalia.conni.lernspass.mathe2lite.R;
import app.path.PathSegment;
import sprite.SpriteFrameListener;
import app.media.Utils;

import java.util.Calendar;

/**
 * Start activity
 */
public class Ls010StartActivity extends BaseLernspassActivity implements SpriteFrameListener {
	
	private AnimationDrawable butterflyAnimation;
	private ImageView butterflyView;
	SpriteLayout conniLayout;
	private SpriteLayout mauLayout;
	
	/**
	 * Set by the BACK_FROM_SUBINTENT extra or by a RESULT_OK reply to request code 0; while true,
	 * onSpriteIdle plays no intro sound.
	 */
	private boolean returnedFromSubintent = false;
	/**
	 * Stays true until playIntroSound has run; onSpriteEvent uses it to choose between moving on
	 * to the panorama and just making Mau look at the user.
	 */
	boolean introPending = true;
	
	AnimatedImageView kakaduView;
	
	AnimatedImageView elephantView;
	
	AnimatedImageView giraffeView;
	
	private void playGreeting() {
		final Calendar now = Calendar.getInstance();
		// on Sundays Mau says "wow" and Conni laughs
		if (now.get(Calendar.DAY_OF_WEEK)==Calendar.SUNDAY) {
			mauLayout.playAnimation("wow");
			soundPlayer.playDelayed("s_conni_laugh", 750);
		} else {
			mauLayout.playAnimation("miau");
		}		
	}

	/**
	 * If unlockAndNotify returns true it handles the intro itself; otherwise a randomly numbered
	 * "010_intro_often_" variant is played, localized, after 1000 ms. In both cases the intro is
	 * marked as no longer pending.
	 */
	private void playIntroSound() {
		if (!unlockAndNotify("010_intro",1000)) {		
			String name = "010_intro_often_"+Utils.randomInt(3);
			soundPlayer.playDelayed(localizedName(name),1000); 
		}
		introPending = false;
	}

	final void lookAtRight() {
		mauLayout.playAnimation("lookRight");
		conniLayout.playAnimation("lookRight");
		// The 500 ms delay lets the look-right animations start before PanoramaStartRunnable runs.
		handler.postDelayed(new PanoramaStartRunnable(this), 500);
	}
	
	public void scheduleAction(final int delay) {
		handler.postDelayed(new StartupCheckRunnable(this), delay);		
	}
	
	protected void setupLayout() {
		// Height/width picks the layout: 1024x768 gives 0.75 and uses activity_ls010, while
		// 1920x1080 gives 0.5625 and uses the wide variant.
		float aspect = (float)BaseActivity.displayMetrics.heightPixels / (float)BaseActivity.displayMetrics.widthPixels;
		setContentView(aspect>=0.6f ? R.layout.activity_ls010 : R.layout.activity_ls010_wide);
		
		float factorX = BaseActivity.displayMetrics.widthPixels / 1024f;
		float factorY = BaseActivity.displayMetrics.heightPixels / 768f;
		
		// Scale relative to a 1024x768 design in density-independent units, limited by the tighter
		// axis; 1920x1080 at density 2 gives min(0.9375, 0.703) = 0.703.
		float factor = Math.min(factorX / BaseActivity.displayMetrics.density, factorY / BaseActivity.displayMetrics.density);

		final View settingsControl = findViewById(R.id.ls_010_settings);
		settingsControl.setOnClickListener(new SettingsStartClickListener(this));
		
		Utils.scaleLayout(settingsControl, factor, 2);
		Utils.scaleAllMargins(settingsControl, factor);
		
		final View impressumControl = findViewById(R.id.ls_010_impressum);
		impressumControl.setOnClickListener(new ImpressumStartClickListener(this));
		
		Utils.scaleLayout(impressumControl, factor, 2);
		Utils.scaleAllMargins(impressumControl, factor);
		
		final ImageView titleControl = (ImageView)findViewById(R.id.ls_010_vollversion);
		titleControl.setImageDrawable(Utils.loadDrawable(this, "ls_"+AppConfig.language+"_button_fullversion"));
		titleControl.setOnClickListener(new TitleClickListener(this));
		
		Utils.scaleLayout(titleControl, factor, 2);
		Utils.scaleAllMargins(titleControl, factor);
		
		mauLayout = (SpriteLayout)findViewById(R.id.ls_010_mau);
		// Going through the overridden addSpriteLayout also attaches the sound player and this
		// listener to each sprite layout.
		addSpriteLayout(mauLayout);
		
		final View mauButton = findViewById(R.id.ls_010_start_mau_button);
		mauButton.setOnClickListener(new LookMauClickListener(this));
		
		conniLayout = (SpriteLayout)findViewById(R.id.ls_010_conni);
		addSpriteLayout(conniLayout);
		
		final View conniButton = findViewById(R.id.ls_010_start_conni_button);
		conniButton.setOnClickListener(new PersonClickListener(this));
		
		elephantView = (AnimatedImageView) findViewById(R.id.ls_010_elephant);
		elephantView.setOnClickListener(new ElephantClickListener(this));
		
		kakaduView = (AnimatedImageView) findViewById(R.id.ls_010_kakadu);
		kakaduView.setOnClickListener(new KakaduClickListener(this));
		
		giraffeView = (AnimatedImageView) findViewById(R.id.ls_010_giraffe);
		giraffeView.setOnClickListener(new GiraffeClickListener(this));
		
		// the background images are scaled to 1.2 times the screen width
		final int orgWidth=568, orgHeight=384;
		final int widthPixels = BaseActivity.displayMetrics.widthPixels;
		// With 1920 px width the target is 2304 px wide and scale is 2304/568 ≈ 4.06, so the
		// background decodes at about 2304x1557.
		final float scale = widthPixels * 1.2f / orgWidth;
		final int width = (int)(widthPixels * 1.2f);
		final ImageView bgView = (ImageView)findViewById(R.id.ls_010_start_conni_bg);
		final int bgID = Utils.getImageId(this, "010_bg");
		bgView.setImageBitmap(Utils.decodeSampledBitmap(getResources(),bgID,width,(int)(orgHeight * scale)));
	
		final ImageView plantsView = (ImageView)findViewById(R.id.ls_010_plants_front);
		final int plantsID = Utils.getImageId(this, "010_plants_front");
		
		final int plantsHeight=144;
		// The plants strip uses the same scale: 144 × 4.06 ≈ 584 px high.
		plantsView.setImageBitmap(Utils.decodeSampledBitmap(getResources(),plantsID,width,(int)(scale * plantsHeight)));
		
		butterflyAnimation = new AnimationDrawable();
		// Collects frames 1 and 2 at 150 ms each; a frame whose drawable is not found is left out.
		for (int index=1; index<3; index++) {
			final Drawable imgDrawable = Utils.getImageDrawable(this,"010_butterfly_"+index);
			if (imgDrawable!=null) {
				butterflyAnimation.addFrame(imgDrawable,150);
			}
		}
		butterflyAnimation.setOneShot(false);
		
		butterflyView = (ImageView)findViewById(R.id.ls_010_start_butterfly);
		// Hidden at first; its position is reset in onResume and set through setButterflyPosition.
		butterflyView.setVisibility(View.INVISIBLE);
		
		final ImageView vollVersionView = (ImageView)findViewById(R.id.ls_010_start_conni_title);
		vollVersionView.setImageDrawable(Utils.getImageDrawable(this, AppConfig.language+"_010_title"));			
	}
	
	@Override
	public void onSpriteChanged(SpriteLayout layout, String name, boolean endOfSequence) {
		// Conni looks at the user only when the changed sprite's sequence has ended and its name
		// contains miau or wow.
		if (endOfSequence && (name.contains("miau") || name.contains("wow"))) {
			conniLayout.playAnimation("lookUser");
		}
	}
	
	@Override
	public void onSpriteEvent(String name) {
		// The checks use contains and run in this order, so a name matching several patterns is
		// handled by the first match only.
		if (name.contains("010_mau")) {
			playGreeting();
		} else if (name.contains("010_intro")) {
			if (introPending) {
				lookAtRight();
			} else {
				mauLayout.playAnimation("lookUser");
			}
		} else if (name.contains("010_person")) {
			scheduleAction(500);
		}
	}

	@Override
	public void onSpriteIdle() {
		if (!returnedFromSubintent) {
			playIntroSound();
		}
	}

	@Override
	protected void addSpriteLayout(SpriteLayout layout) {
		super.addSpriteLayout(layout);
		layout.setSoundPlayer(soundPlayer);
		layout.setSpriteViewListener(this);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Only request code 0 with RESULT_OK counts; other results leave the flag as it is.
		if (resultCode==RESULT_OK && requestCode==0) {
			returnedFromSubintent = true;
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		final Bundle extras = getIntent().getExtras();
		if (extras!=null) {
			returnedFromSubintent = extras.getBoolean("BACK_FROM_SUBINTENT",false);
		}
		
		setupLayout();
	}
	
	@Override
	protected void onPause() {
		soundPlayer.stopSfx();
		soundPlayer.stopAll();
		// Every pause drops the "010_mau" entry from the progress unlock list, after all sounds
		// have been stopped.
		progress.removeUnlocked("010_mau");
		
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		super.onResume();

		// Returns the butterfly to its layout position on each resume, before any new path
		// positions arrive.
		butterflyView.setTranslationX(0f);
		butterflyView.setTranslationY(0f);
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus) {
			// A new task runs on every focus gain, not only the first one.
			new LoadPlayerTask(this).execute();
		}
	}
	
	@Override
	protected void stopAll() {
		super.stopAll();

		// Adds the three animal views to the base class's stop logic.
		kakaduView.stop();
		elephantView.stop();
		giraffeView.stop();		
	}
	
	public void setButterflyPosition(PathSegment segment) {
		// Segment coordinates are applied as translations relative to the view's layout position.
		butterflyView.setTranslationX(segment.x);
		butterflyView.setTranslationY(segment.y);
	}
}
