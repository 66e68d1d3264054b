/*
 * Settings screen scaled from a 979 × 612 design. It is inflated from XML with one badge image per
 * Badge value, a background image and a character image. setupSettings adds one SettingsCell per
 * GameItem. saveSettings and restoreSettings walk cells and items side by side by index, so
 * setupSettings must run first. restoreSettings also loads badge levels and tags and may mark a
 * new badge, which animateSelectedBadge then grows into view once. Clicks and these steps report
 * to the SettingsChangeListener through string keys.
 */
package de.fendalia.conni.lernspass.mathe2lite.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;

import de.fendalia.conni.android.widget.ScaleLayout;
import de.fendalia.conni.android.widget.ScaleLayoutParams;
import app.media.Utils;
import progress.Badge;
import progress.GameState;
import progress2.PlayerProgress;
import games.GameItem;
import de.fendalia.conni.lernspass.mathe2lite.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Widget for the settings screen.
 */
public class LsSettingsView extends ScaleLayout {

	// currently selected badge
	private ImageView selectedBadge;

	// view references
	private List badgeViews = new ArrayList();
	/**
	 * One cell per setting item, in the same order as settingItems.
	 */
	private List settingCells = new ArrayList();

	private SettingsChangeListener listener;
	private List settingItems;
	// controller for badge animation
	private boolean badgeAnimPending;
	private OnClickListener helpClickListener;
	private OnClickListener badgeClickListener;


	public LsSettingsView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
		
	}
	
	public LsSettingsView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		// original layout size
		setOriginalSize(979, 612);

		// Create the children from XML
		LayoutInflater layoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layoutInflater.inflate(R.layout.ls_settings_view, this, true);

		// setup badge interactivity
		badgeClickListener = new BadgeClickListener(this);
		Badge[] badges = Badge.values();
		// Views are added in enum order, so a list index equals the badge's ordinal; onBadgeClick
		// and notifyPersonChanged rely on this.
		for (int i = 0; i < badges.length; i++) {
			Badge badge = badges[i];

			ImageView badgeView = (ImageView) findViewById(badge.getResId());
			badgeViews.add(badgeView);
			// In the layout editor, images and click listeners are left unset.
			if (!isInEditMode()) {
				badgeView.setImageDrawable(Utils.loadDrawable(context, badge
						.getResKey()));
				badgeView.setOnClickListener(badgeClickListener);
			}
		}

		// setup bg image
		ImageView bgImageView = (ImageView) findViewById(R.id.ls_105_bg);
		if (!isInEditMode()) {
			bgImageView.setImageDrawable(Utils.getImageDrawable(context,
					"105_bg"));
		}

		// setup conni click interaction
		ImageView conniView = (ImageView) findViewById(R.id.ls_105_conni);
		if (!isInEditMode()) {
			conniView.setImageDrawable(Utils.getImageDrawable(context,
					"105_conni"));
			conniView.setOnClickListener(new ConniClickListener(this));
		}

		helpClickListener = isInEditMode() ? null : new CellHelpClickListener(
				this);

	}

	final void onBadgeClick(ImageView badgeView) {
		int index = badgeViews.indexOf(badgeView);
		// The key is "105_badge_", the badge's string and "_", followed by the view's tag if it
		// has one. restoreSettings sets that tag to the badge state or, for a newly marked badge,
		// to its game key.
		String key = "105_badge_" + Badge.values()[index].toString() + "_";
		if (badgeView.getTag() != null) {
			key += badgeView.getTag();
		}
		if (listener != null) {
			listener.onLevelChanged(key, 0);
		}

	}

	final void notifyPersonChanged() {
		// reset help buttons between setting cells
		Iterator i = settingCells.iterator();
		while (i.hasNext()) {
			SettingsCell cell = (SettingsCell) i.next();
			cell.getSettingsHelpButton().setSelected(false);
		}

		String key = "105_person_";
		// The first selected badge view among QUICK, OFTEN and CORRECT, checked in that order,
		// picks the suffix. With none selected, the suffix is "correct".
		if (((ImageView) badgeViews.get(Badge.QUICK.ordinal())).isSelected()) {
			key += Utils.randomInt(3);
		} else if (((ImageView) badgeViews.get(Badge.OFTEN.ordinal()))
				.isSelected()) {
			key += "quick";
		} else if (((ImageView) badgeViews.get(Badge.CORRECT.ordinal()))
				.isSelected()) {
			key += "often";
		} else {
			key += "correct";
		}

		if (listener != null) {
			listener.onLevelChanged(key, 0);
		}

	}

	final void onSettingClick(final View view) {
		// Clicking a selected help button turns help off; clicking any other turns it on.
		boolean isHelpOn = !view.isSelected();
		String text = "";
		if (isHelpOn) {
			// reset help buttons between setting cells
			Iterator i = settingCells.iterator();
			while (i.hasNext()) {
				SettingsCell cell = (SettingsCell) i.next();
				cell.getSettingsHelpButton().setSelected(false);
			}

			view.setSelected(true);
			text = (String) view.getTag();
		} else {
			view.setSelected(false);
		}

		if (listener != null) {
			// The text is "" when help is turned off.
			listener.onToggled(isHelpOn, text);
		}
	}

	public boolean hasSelectedBadge() {
		return selectedBadge != null;
	}

	public void setupSettings(String language, List items,
			boolean isLearningSupport) {

		settingItems = items;

		// Each cell is 500 × 150 dp, the same as the design size given to it below.
		int buttonWidth = Utils.dpToPx(50 * 10, displayMetrics);
		int buttonHeight = Utils.dpToPx(15 * 10, displayMetrics);
		int topMargin = 160;
		int bottomMargin = 0;

		// With fewer than 3 items the column starts lower and the cells sit 190 dp apart instead
		// of 150. So 2 items go at 200 and 390 dp, and 3 items at 160, 310 and 460 dp.
		if (settingItems.size() < 3) {
			topMargin += 40;
			bottomMargin += 40;
		}
		int cellHeight = bottomMargin + 15 * 10;

		for (int i = 0; i < settingItems.size(); i++) {
			GameItem item = (GameItem) settingItems.get(i);

			int leftMargin = 473;
			// add setting items
			SettingsCell cell = new SettingsCell(context);
			cell.setOriginalSize(50 * 10, 15 * 10);

			int leftPx = Utils.dpToPx(leftMargin, displayMetrics);
			// Learning support shifts cells 28 dp to the right and hides their help buttons.
			if (isLearningSupport) {
				leftPx += Utils.dpToPx(28, displayMetrics);
			}
			int topPx = Utils.dpToPx(topMargin + cellHeight * i, displayMetrics);
			ScaleLayoutParams layoutParams = new ScaleLayoutParams(buttonWidth,
					buttonHeight, leftPx, topPx);
			cell.setLayoutParams(layoutParams);
			String id = language + "_setting_title_" + item.titleKey;

			Drawable title = Utils.getImageDrawable(context, id);
			cell.bind(item.audio, title, item.segments);

			ImageView helpButton = cell.getSettingsHelpButton();
			if (isLearningSupport) {
				helpButton.setVisibility(View.GONE);
			} else {
				helpButton.setOnClickListener(helpClickListener);
			}
			settingCells.add(cell);
			addView(cell);

		}
	}

	public void animateSelectedBadge() {
		// Does nothing without a marked badge, or once it has already run since the last restore.
		if (selectedBadge == null || !badgeAnimPending) {
			return;
		}
		// Grows from the zero scale set in restoreSettings to full size over 1000 ms, after a 500
		// ms delay, with a slight overshoot.
		selectedBadge.animate().scaleX(1).scaleY(1).setDuration(1000)
				.setStartDelay(500)
				.setInterpolator(new OvershootInterpolator());

		if (listener != null) {
			// The tag has the form "<gameId>_badge_<BADGE>", set in restoreSettings.
			String key = selectedBadge.getTag().toString();
			listener.onLevelChanged(key, 1000);
			listener.onLevelSet("s_game_badge", 500);
		}
		badgeAnimPending = false;
	}

	public void saveSettings(GameState gameState, int gameId) {

		// save settings
		for (int i = 0; i < settingCells.size(); i++) {
			// Cell i matches item i; a cell with no valid selection stores "".
			String value = ((SettingsCell) settingCells.get(i)).getButtonGroup().getSelectedItem();
			gameState.putStringValue(((GameItem) settingItems.get(i)).id,
					gameId, value);
		}
		
	}

	public void restoreSettings(Badge badge, GameState gameState, int gameId) {
		PlayerProgress setting = gameState.getSettingProgress(gameId);
		if (setting == null) {
			// Without saved progress nothing is restored, badges included, and selectedBadge keeps
			// its previous value.
			return;
		}
		for (int i = 0; i < settingCells.size(); i++) {
			SettingsCell cell = (SettingsCell) settingCells.get(i);
			cell.getSettingsHelpButton().setSelected(false);
			// A null result matches no button and leaves the cell's current choice.
			String result = (String) setting.getResults().get(((GameItem) settingItems.get(i)).id);
			cell.getButtonGroup().setSelectedItem(result);
		}
		

		// Apply badge progress data
		for (int i = 0; i < badgeViews.size(); i++) {
			// Badges are looked up by their string form and the game id. The level goes to the
			// image level and the state string to the tag that onBadgeClick reads.
			int state = gameState.getBadgeLevel(Badge.values()[i].toString(),
					gameId);
			((ImageView) badgeViews.get(i)).setImageLevel(state);
			String theme = gameState.getBadgeState(Badge.values()[i].toString(),
					gameId);
			((ImageView) badgeViews.get(i)).setTag(theme);
		}
		// apply newly unlocked badge
		if (badge != null) {
			int index = badge.ordinal();
			selectedBadge = (ImageView) badgeViews.get(index);
			// Hidden at zero scale until animateSelectedBadge grows it. Its tag is replaced by the
			// key that the animation reports.
			selectedBadge.setScaleX(0f);
			selectedBadge.setScaleY(0f);
			String tag = gameId + "_badge_" + Badge.values()[index].toString();
			selectedBadge.setTag(tag);
			badgeAnimPending = true;
		} else {
			selectedBadge = null;
		}

	}

	/**
	 * Sets the SettingsChangeListener.
	 * 
	 * @param pListener
	 *            the SettingsChangeListener
	 */
	public void setLsSettingsListener(SettingsChangeListener pListener) {
		this.listener = pListener;
	}

}
