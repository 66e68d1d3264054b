/*
 * Confirm handler for the reset dialog: deletes DefaultPlayer.cpf from the app's files directory
 * if present, then selects the default player again through the settings activity.
 */
package de.fendalia.conni.lernspass.mathe2lite.activity;

import android.content.DialogInterface;

import java.io.File;

class ResetPlayerListener implements DialogInterface.OnClickListener
{
    final ResetAlertListener owner;

    ResetPlayerListener(ResetAlertListener _parent)
    {
        owner = _parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        File defaultPlayerFile = new File(owner.activity.getFilesDir(),
                "DefaultPlayer.cpf");
        if (defaultPlayerFile.exists())
        {
            defaultPlayerFile.delete();
        }
        owner.activity.selectPlayer("DefaultPlayer");
    }
}
