/*
 * Confirm handler that calls replaceFlag(true, id) for seven game ids, saves the current profile
 * and closes the dialog.
 */
package de.fendalia.conni.lernspass.mathe2lite.activity;

import android.content.DialogInterface;

class UnlockAllConfirmListener implements DialogInterface.OnClickListener
{
    final UnlockAlertListener owner;

    UnlockAllConfirmListener(UnlockAlertListener _parent)
    {
        owner = _parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        for (int pos = 0; pos < 7; pos++)
        {
            // pos 0 to 6 gives the ids 110, 120, up to 170.
            int gameId = (pos + 1) * 10 + 100;
            BaseLernspassActivity.progress.replaceFlag(true,gameId);
        }
        BaseLernspassActivity.progress
                .saveCurrentProfile(owner.activity.getFilesDir());
        dialog.dismiss();

    }

}
