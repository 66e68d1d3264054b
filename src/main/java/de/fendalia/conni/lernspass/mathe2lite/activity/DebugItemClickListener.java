/*
 * Opens one of the debug dialogs, or the debug player screen, depending on which list row was
 * tapped.
 */
package de.fendalia.conni.lernspass.mathe2lite.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class DebugItemClickListener implements AdapterView.OnItemClickListener {

    final LsDebugActivity activity;

    DebugItemClickListener(LsDebugActivity act) {
        this.activity = act;
    }

    @Override
    public void onItemClick(AdapterView parent, View v, int idx, long id) {

        // Rows 0 to 3 map to lock, badges, tasks per game and player; any other index does
        // nothing.
        switch (idx) {

            case 0:
                this.activity.showLockDialog();
                break;
            case 1:
                this.activity.showBadgesDialog();
                break;
            case 2:
                this.activity.showTasksPerGameDialog();
                break;

            case 3:
                Intent intent = new Intent(this.activity, LsDebugPlayerActivity.class);
                // A negative request code means no result is delivered back to the debug activity.
                this.activity.startActivityForResult(intent, -1);
                break;

        }
    }
}
