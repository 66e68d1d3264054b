package de.fendalia.conni.lernspass.mathe2lite.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;

import progress.GameState;

/**
 * Listener for remaining tasks per game debug dialog
 * 
 */
class TasksPerGameListener implements android.content.DialogInterface.OnClickListener {

	// owning debug activity
	final LsDebugActivity activity;
	
	/**
	 * Constructs a new {@code tasks per game} listener
	 *
	 * @param activity the debug activity
	 */
	TasksPerGameListener(LsDebugActivity activity) {
		this.activity = activity;
	}
	
	/*
	 * (non-Javadoc)
	 * @see android.content.DialogInterface.OnClickListener#onClick(android.content.DialogInterface, int)
	 */
	@Override
	public void onClick(DialogInterface dialog, final int which) {
		AlertDialog alert = (AlertDialog) dialog;
		// Position 1 is the two-tasks entry. Any other choice, including none checked, clears the
		// shared flag that showTasksPerGameDialog reads.
		GameState.twoTasksPerGame = (alert.getListView().getCheckedItemPosition() == 1);
		dialog.dismiss();
	}
}
