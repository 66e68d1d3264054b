package de.fendalia.conni.lernspass.mathe2lite.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import app.media.Utils;
import de.fendalia.conni.lernspass.mathe2lite.R;
import progress.GameState;
import progress2.HistoryEntry;
import progress2.PlayerProfile;

import java.util.Calendar;
import java.util.Date;

/**
 * Controller class for the debug menu activity
 *
 *
 */
public class LsDebugActivity extends BaseLernspassActivity {

	/**
	 * Internal array of menu items
	 */
	private static final String[] menuItems = new String[] {
		/* 0 */"Lock/Unlock Games", "Set Badges", "Tasks per Game", "Player Management" };

	/**
	 * Menu entries 0 to 2 are also used as the dialog titles.
	 */
	private ListView menuList;

	/**
	 * Adds a game result for the given game dated daysOffset days from today
	 *
	 * @param gameId game identification
	 * @param daysOffset the days delta
	 */
	final void scheduleGame(int gameId, int daysOffset) {
		// The offset can be negative: -3 dates the result three days before today.
		Date today = new Date();
		Calendar c = Calendar.getInstance();
		c.setTime(today);
		c.add(Calendar.DATE, daysOffset);
		Date pastDate = c.getTime();

		HistoryEntry h = new HistoryEntry(pastDate,
				100.0f, Utils.randomIntInRange(30, 20));

		progress.addGameResult("", gameId, h);
	}

	/**
	 * Creates a new progress tracker for the given player name
	 *
	 * @param playerName the name of the player to track
	 */
	final void selectPlayer(String playerName) {
		PlayerProfile profile = new PlayerProfile(playerName);
		// The profile is written to the files directory before the progress tracker switches to
		// it.
		GameState.saveProfile(getFilesDir(), profile);
		progress.setProfile(profile);

		// save last selected player to prefs
		SharedPreferences.Editor prefEdit = prefs.edit();
		prefEdit.putString("SELECTED_PLAYER", playerName);
		// commit writes synchronously, so the preference is stored before the method returns.
		prefEdit.commit();
	}

	/**
	 * Shows a badges dialog
	 */
	final void showBadgesDialog() {
		// The order of these entries defines the checked positions the OK listener receives.
		final CharSequence[] items = {
				"None", "Correct", "Quick", "Often Day2", "Often Day3", "Often" };

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(menuItems[1]);
		builder.setSingleChoiceItems(items, 0, null);
		builder.setPositiveButton(R.string.alert_dialog_ok, new BadgeChoiceListener(this));
		builder.setNegativeButton(R.string.alert_dialog_cancel, null);
		builder.show();
	}

	/**
	 * Shows remaining tasks per game dialog
	 */
	final void showTasksPerGameDialog() {
		// Preselects the two-task entry when the debug flag is set. TasksPerGameListener writes
		// the choice back.
		int current = GameState.twoTasksPerGame ? 1 : 0;
		final CharSequence[] items = { "Normal: Default Tasks per Game", "Debug: Only 2 Tasks per Game" };

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(menuItems[2]);
		builder.setSingleChoiceItems(items, current, null);
		builder.setPositiveButton(R.string.alert_dialog_ok, new TasksPerGameListener(this));
		builder.setNegativeButton(R.string.alert_dialog_cancel, null);
		builder.show();
	}

	/**
	 * Shows a dialog with locking and unlocking choices
	 */
	final void showLockDialog() {
		final CharSequence[] items = new CharSequence[] {
				/* 0 */"Lock all Games and Reset All",
				/* 1 */"Unlock all Games",
				/* 2 */"Unlock all Games and Reset All" };

		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		builder.setTitle(menuItems[0]);
		builder.setSingleChoiceItems(items, 0, null);
		builder.setPositiveButton(R.string.alert_dialog_ok, new LockChoiceListener(this));
		builder.setNegativeButton(R.string.alert_dialog_cancel, null);
		builder.show();
	}

	/*
	 * (non-Javadoc)
	 * @see android.app.Activity#onActivityResult(int, int, android.content.Intent)
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The player is reloaded only when the called activity returned RESULT_OK.
		introShown = false;
		if (resultCode == RESULT_OK) {
			new LoadPlayerTask(this).execute();
		}
	}

	/*
	 * (non-Javadoc)
	 * @see android.app.Activity#onBackPressed()
	 */
	@Override
	public void onBackPressed() {
		Intent back = new Intent();
		// The result is set before finishing so the caller receives RESULT_OK.
		setResult(RESULT_OK, back);
		finish();
		super.onBackPressed();
	}

	/*
	 * (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle b) {
		super.onCreate(b);
		setContentView(R.layout.activity_ls_debug);

		menuList = (ListView) findViewById(R.id.ls_debug_listView);
		menuList.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, menuItems));
		menuList.setOnItemClickListener(new DebugItemClickListener(this));

		// The layout is shared with the player list, whose new-player button has no use here.
		findViewById(R.id.ls_debug_button_new_player).setVisibility(View.GONE);
	}

	/*
	 * (non-Javadoc)
	 * @see android.app.Activity#onResume()
	 */
	@Override
	protected void onResume() {
		introShown = false;
		super.onResume();
	}

	@Override
	public void onSpriteEvent(String eventName) {
	}

	@Override
	public void onSpriteIdle() {
	}
}
