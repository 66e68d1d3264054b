/*
 * Dialog button handler that deletes the named player's ".cpf" file from the app's files directory
 * when it exists and refreshes the player list, without changing which player is selected.
 */
package de.fendalia.conni.lernspass.mathe2lite.activity;

import android.content.DialogInterface;

import java.io.File;

class DeleteSelectedPlayerListener implements DialogInterface.OnClickListener
{
    final PlayerLongClickListener parent;
    final String playerName;
    
    DeleteSelectedPlayerListener(PlayerLongClickListener _parent, String name)
    {
        parent = _parent;
        playerName = name;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        File playerFile = new File(parent.activity.getFilesDir(), playerName + ".cpf");
        if (playerFile.exists())
        {
            playerFile.delete();
        }
        parent.activity.refreshPlayerList();
    }
}
