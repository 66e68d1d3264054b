/*
 * Handles the single-choice list dialog of LsDebugActivity and rewrites the progress of games 110
 * to 170 to match the checked level. For each game it empties the history set and the success
 * counts. It then adds badges and schedules games, adding more the higher the checked row. After
 * all seven games it saves the current profile into the activity's files directory and closes the
 * dialog. All data goes through the static BaseLernspassActivity.progress, and the activity is
 * used only for scheduleGame and its files directory.
 */
package de.fendalia.conni.lernspass.mathe2lite.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.ListView;

import java.util.Set;

import progress.Badge;

class BadgeChoiceListener implements DialogInterface.OnClickListener
{
    /**
     * Supplies scheduleGame and the files directory the profile is saved to.
     */
    final LsDebugActivity activity;
    BadgeChoiceListener(LsDebugActivity _parent)
    {
        activity = _parent;
    }
    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // With nothing checked, getCheckedItemPosition gives -1: rewards and results are still
        // cleared, but none are added.
        AlertDialog ad = (AlertDialog) dialog;
        ListView lv = ad.getListView();
        int selectedPos = lv.getCheckedItemPosition();
        // Covers games 110 to 170 in steps of ten: pos 0 gives (0+1)*10+100 = 110, pos 6 gives
        // 170.
        for (int pos = 0; pos < 7; pos++)
        {
            int gameId = (pos + 1) * 10 + 100;
            // getSettingProgress creates a game's missing progress and is null only when no player
            // is loaded; then this stops at the first game, before anything is changed or saved.
            if ( BaseLernspassActivity.progress.getSettingProgress(gameId) == null)
            {
                return;
            }
            Set<String> awards = BaseLernspassActivity.progress.getSettingProgress(gameId)
                    .getHistory();
            awards.clear();
            BaseLernspassActivity.progress.getSettingProgress(gameId).getSuccessCounts().clear();
            // Levels add up: 1 adds CORRECT, 2 adds QUICK, 3 and up schedule games, 5 and up add
            // OFTEN.
            if (selectedPos > 0)
            {
                awards.add(Badge.CORRECT.toString());
            }
            if (selectedPos > 1)
            {
                awards.add(Badge.QUICK.toString());
            }
            if (selectedPos > 2)
            {
                // Position 3 schedules one game at offset -2; position 5 schedules three, at -2,
                // -3 and -4.
                int scheduleCount = selectedPos - 2;
                for (int i = 0; i < scheduleCount; i++)
                {
                    activity.scheduleGame(gameId, -i - 2);
                }
            }
            if (selectedPos > 4)
            {
                awards.add(Badge.OFTEN.toString());
            }
        }
        // The save and dismiss run only after all seven games are rewritten; the early return
        // above skips both, so the dialog stays open and nothing is saved.
        BaseLernspassActivity.progress.saveCurrentProfile(activity.getFilesDir());
        dialog.dismiss();
    }
}
