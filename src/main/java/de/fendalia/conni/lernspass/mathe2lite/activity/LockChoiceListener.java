/*
 * Handles the lock choice list of LsDebugActivity and turns the checked row into unlock flags for
 * games 110 to 170. It reads the checked position and may first reselect the stored player. It
 * then writes all seven flags through the static BaseLernspassActivity.progress, keeping game 110
 * open whatever the choice. Finally it saves the profile into the activity's files directory and
 * closes the dialog.
 */
package de.fendalia.conni.lernspass.mathe2lite.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Checked row 0 locks games 120 to 170 and reselects the stored player. Row 1 unlocks them, and
 * row 2 unlocks and reselects. With no row checked, the position is -1 and counts as locked.
 */
class LockChoiceListener implements DialogInterface.OnClickListener {

    final LsDebugActivity activity;

    LockChoiceListener(LsDebugActivity act) {
        this.activity = act;

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        int checked = ((AlertDialog) dialog).getListView().getCheckedItemPosition();
        boolean unlocked = checked > 0;

        if (!unlocked || checked == 2) {
            // The name comes from the SELECTED_PLAYER preference, and DefaultPlayer is used when
            // that key is missing.
            String profileName = this.activity.prefs
                    .getString("SELECTED_PLAYER", "DefaultPlayer");
            this.activity.selectPlayer(profileName);
        }

        // game 110 stays unlocked, games 120 to 170 follow the selection
        for (int idx = 0; idx < 7; idx++) {

            // idx 0 to 6 gives 110, 120, up to 170.
            int gameId = 100 + 10 * (1 + idx);

            if (gameId == 110) {
                BaseLernspassActivity.progress.replaceFlag(true, gameId);
            } else {
                BaseLernspassActivity.progress.replaceFlag(unlocked, gameId);
            }
        }

        // The flags are saved to the profile before the dialog closes.
        BaseLernspassActivity.progress.saveCurrentProfile(activity.getFilesDir());
        dialog.dismiss();
    }
}
