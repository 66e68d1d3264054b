/*
 * Horizontally scrolling panorama of seven game pages, with a page indicator and a background
 * layer that scrolls at a fraction of the page scroll. Game pages carry ids 110 to 170 and are
 * refreshed from progress whenever sprites go idle. A "020_game_130" sprite event loads the
 * matching activity by class name and starts it with request code 1. Its result can mark one game
 * as unlocked and reloads the player. If the inherited introShown flag is set on resume, the
 * splash runs again with SHOW_INTRO under request code 0.
 */
package de.fendalia.conni.lernspass.mathe2lite.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.ui.AppConfig;
import app.ui.BaseActivity;
import de.fendalia.conni.android.widget.ConniHorizontalScrollView;
import de.fendalia.conni.android.widget.OnScrollChangedListener;
import de.fendalia.conni.android.widget.sprite.SpriteLayout;
import de.fendalia.conni.lernspass.mathe2lite.R;
import de.fendalia.conni.lernspass.mathe2lite.widget.LockState;
import de.fendalia.conni.lernspass.mathe2lite.widget.LsPanoramaPageControl;
import de.fendalia.conni.lernspass.mathe2lite.widget.PanoramaItem;
import progress.GameState;
import progress2.PlayerProgress;
import app.media.Utils;

import java.util.ArrayList;

/**
 * Panorama activity
 */
public class Ls020PanoramaActivity extends BaseLernspassActivity implements OnScrollChangedListener {
	
	/**
	 * Resolves a class in this activity package by simple name; a name that does not exist yields
	 * null, which callers must check.
	 */
	static private Class loadActivityClass(String name) {
		Class cl = null;
		try {
			cl = Class.forName("de.fendalia.conni.lernspass.mathe2lite.activity."+name);
		} catch (ClassNotFoundException e) { }
		return cl;
	}

	int currentPage;

	LinearLayout contentLayout;

	/**
	 * Holds the PanoramaItem pages in the order they were added, so list index equals page index.
	 */
	ArrayList gameButtons;

	private LinearLayout backgroundLayout;

	private ImageButton homeButton;

	private boolean launching;
	GestureDetector gestureDetector;

	ImageView helpButton;

	LsPanoramaPageControl pageControl;
	
	ConniHorizontalScrollView scrollView;
	
	/**
	 * -1 matches none of the ids 110 to 170, so no page is marked unlocked until a game result
	 * supplies an id.
	 */
	private int unlockedGameId;

	private float scrollOffset, scrollFactor;

	/**
	 * Index of the last page whose id matched unlockedGameId in updateGameButtons.
	 */
	private int selectedGameIndex;
	
	public Ls020PanoramaActivity() {
		this.scrollView = null;
		this.currentPage = 0;
		this.gameButtons = new ArrayList();

		this.scrollOffset = 0f;
		this.scrollFactor = 1f;
		this.launching = false;
		this.unlockedGameId = -1;
		this.selectedGameIndex = 0;
	}
	
	final void scrollToPage(int page) {
		scrollToPageAnimated(page, 5);
	}

	private void scrollToPageAnimated(int page, int time) {
		if (page>-1) {
			// Target x is page × measured child width, assuming equal page widths; 600 px pages
			// and page 2 give 1200. Before layout the measured width is 0, so the target would be
			// 0.
			final View child = contentLayout.getChildAt(page);
			final int width = child.getMeasuredWidth();
			scrollView.animateScrollTo(width * page, 0, time);
			pageControl.setSelectedIndex(page);
		
			currentPage = page;
		}	
	}

	private void updateGameButtons() {
		// At most one page can match unlockedGameId, since the ids are distinct; every page is
		// refreshed either way.
		for (int index=0; index<gameButtons.size(); index++) {
			final PanoramaItem pItem = (PanoramaItem)gameButtons.get(index);
			final int gID = pItem.getGameID();			
			final boolean unlocked = unlockedGameId==gID;
			if (unlocked) {
				selectedGameIndex = index;
			}
			pItem.updateFromGame(unlocked, progress);
		}
		System.gc();
	}

	@SuppressLint("ClickableViewAccessibility")
	protected void buildLayout() {
		setContentView(R.layout.activity_ls020);
		
		contentLayout = (LinearLayout)findViewById(R.id.ls_020_content);
		
		// Pages are sized against a 600 px tall drawing that is 668 units wide; at 1920x1080
		// aspectFactor is 1.8 and drawingW 1202.4.
		final float aspectFactor = (float)BaseActivity.displayMetrics.heightPixels / 600f;
		final float drawingW = aspectFactor * 668f;

		// Equal side padding centers one page on screen: round((1920 − 1202.4) × 0.5) = 359.
		final int padding = Math.round((BaseActivity.displayMetrics.widthPixels - drawingW) * 0.5f);
		contentLayout.setPadding(padding, 0, padding, 0);

		pageControl = (LsPanoramaPageControl)findViewById(R.id.ls_020_page_control);
		
		final int gameOffset = 10;
		
		// Left null when GameState.enabled is false, which is also the only case where no page
		// receives it.
		final Drawable upsellIcon = GameState.enabled ? Utils.getImageDrawable(this, AppConfig.language+"_nurvollversion") : null;

		final float density = BaseActivity.displayMetrics.density;
		// Page indicator scale in density units, e.g. 1.8 / 2 = 0.9.
		final float pageDensity = aspectFactor / density;
		
		for (int index=0; index<7; index++) {
			// game ids run from 110 to 170
			int itemID = (index + 1) * gameOffset + 100;
			PanoramaItem s = new PanoramaItem(this, null, 0, AppConfig.language, itemID);
			
			final PlayerProgress settings = progress.getSettingProgress(itemID);
			// With no stored settings the page keeps its default item image.
			if (settings!=null) {
				
				s.setItemImage(settings.isHintsEnabled() ? LockState.UNLOCKED : LockState.LOCKED);
			}
			
			// every game but 130 gets the full version block
			if (GameState.enabled && itemID != 130) {
				s.setFullVersionBlock(upsellIcon);
			}
			gameButtons.add(s);
			contentLayout.addView(s);
			pageControl.addPage(index, pageDensity);			
		}
		
		pageControl.setOnPanoramaPageControlListener(new PanoramaPageListener(this));
		pageControl.setSelectedIndex(0);
		
		float factorX = BaseActivity.displayMetrics.widthPixels / 1024f;
		float factorY = BaseActivity.displayMetrics.heightPixels / 768f;
		float factor = Math.min(factorX / BaseActivity.displayMetrics.density, factorY / BaseActivity.displayMetrics.density);
		
		homeButton = (ImageButton)findViewById(R.id.ls_020_home);

		Utils.scaleLayout(homeButton, factor, 2);
		Utils.scaleAllMargins(homeButton, factor);
		
		homeButton.setOnClickListener(new PanoramaBackListener(this));
		
		helpButton = (ImageView)findViewById(R.id.ls_020_help);

		Utils.scaleLayout(helpButton, factor, 2);
		Utils.scaleAllMargins(helpButton, factor);

		helpButton.setOnClickListener(new HelpToggleListener(this));
		
		backgroundLayout = (LinearLayout)findViewById(R.id.ls_020_background_layout);

		final float bgFactor = (float)BaseActivity.displayMetrics.heightPixels / 768f;
		// Background tiles are 852x768 design pixels scaled to screen height: at 1080 px, bgFactor
		// 1.40625 gives 1198x1080.
		int imageW = (int)(852f * bgFactor), imageH = (int)(768f * bgFactor);
		scrollOffset*=bgFactor;
		
		for (int index=0; index<backgroundLayout.getChildCount(); index++) {
			final ImageView iv = (ImageView)backgroundLayout.getChildAt(index);
			final int panoramaID = Utils.getImageId(this, "020_panorama_"+index);
			
			iv.setImageBitmap(Utils.decodeSampledBitmap(getResources(),panoramaID,imageW,imageH));
			iv.setLayoutParams(new LinearLayout.LayoutParams(imageW,imageH));
		}
		
		Utils.scaleAllMargins(backgroundLayout, factor);
		
		// the background scrolls slower than the game pages (parallax)
		scrollFactor = ((3388f * bgFactor) - BaseActivity.displayMetrics.widthPixels / 2 - padding) / (7f * drawingW + BaseActivity.displayMetrics.widthPixels);
		
		backgroundLayout.setScrollX(Math.round(scrollOffset));
		
		scrollView = (ConniHorizontalScrollView)findViewById(R.id.ls_020_scrollview);
		scrollView.setScrollViewListener(this);
		
		// The gesture detector is kept in a field so the touch listener and the gesture listener,
		// both given this activity, can work with it.
		gestureDetector = new GestureDetector(Ls020PanoramaActivity.this,new PanoramaGestureListener(this));
		scrollView.setOnTouchListener(new TouchPagerListener(this));

		if (isInternationalLocale()) {
			helpButton.setVisibility(View.GONE);
		}
		
		final ImageView titleControl = (ImageView)findViewById(R.id.ls_020_vollversion);
		titleControl.setImageDrawable(Utils.loadDrawable(this, "ls_"+AppConfig.language+"_button_fullversion"));
		titleControl.setOnClickListener(new FullVersionClickListener(this));
		
		Utils.scaleLayout(titleControl, factor, 2);
		Utils.scaleAllMargins(titleControl, factor);
	}
	
	@Override
	public void onScrollChanged(ConniHorizontalScrollView scrollView, int l, int t, int oldl, int oldt) {
		if (scrollView==this.scrollView) {
			this.scrollView.scrollTo(l, t);

			// Maps page scroll to background scroll: with scrollFactor 0.33, a page scroll of 1200
			// moves the background to 400.
			int offset = Math.round(scrollOffset + scrollFactor * l);
			backgroundLayout.scrollTo(offset, 0);		
		}
	}
	
	@Override
	public void onSpriteEvent(String name) {
		// launching blocks a second start until onResume clears it.
		if (name.contains("020_game_130") && !launching) {
			// The last three characters give the id, so a name ending in "130" loads
			// Ls130Activity.
			final String idString = name.substring(name.length() - 3, name.length());
			Class cl = loadActivityClass("Ls"+idString+"Activity");
			if (cl!=null) {
				// The sprite bitmap cache is cleared before the game activity starts.
				SpriteLayout.clearBitmapCache();
				
				startActivityForResult(new Intent(this,cl), 1);
				launching = true;
			}
		} else if (name.contains("020_help")) {
			helpButton.setSelected(false);
		}
	}

	@Override
	public void onSpriteIdle() {
		updateGameButtons();
	}
	
	@Override
	public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 1 (a launched game) is handled; RESULT_OK from the splash under code 0
		// is ignored here.
		if (resultCode==RESULT_OK) {
			if (requestCode==1) {
				
				if (data.hasExtra("UNLOCKED_GAME_ID")) {
					unlockedGameId = data.getExtras().getInt("UNLOCKED_GAME_ID");
				}
				
				new LoadPlayerTask(this).execute();
			}
		}
	}
	
	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		
		buildLayout();		
		new LoadPlayerTask(this).execute();
	}

	@Override
	protected void onResume()
	{
		super.onResume();

		// Cancels every pending handler post and stops all sound before the splash opens. The flag
		// is then cleared, so the splash is shown once per setting.
		if (introShown)
		{
			handler.removeCallbacksAndMessages(null);

			soundPlayer.stopAll();
			soundPlayer.stopSfx();

			Intent subactivityIntent = new Intent(this, Ls000SplashActivity.class);
			subactivityIntent.putExtra("SHOW_INTRO", true);
			startActivityForResult(subactivityIntent, 0);

			introShown = false;
		}

		// Reset on every resume, so a returning user can launch a game again.
		launching = false;
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus) {
			// Each focus gain jumps to page 2, the page with game id 130, with a time of 5.
			scrollToPage(2);
		}
	}	
}
