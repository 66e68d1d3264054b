/*
 * Dialog button handler that deletes the player's ".cpf" profile from the app's files directory if
 * present, then selects and saves the default player and refreshes the list.
 */
package de.fendalia.conni.lernspass.mathe2lite.activity;

import android.content.DialogInterface;

import java.io.File;

class DeletePlayerListener implements DialogInterface.OnClickListener
{
    final PlayerLongClickListener parent;
    final String playerName;
    
    DeletePlayerListener(PlayerLongClickListener _parent, String name)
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
        parent.activity.selectAndSavePlayer("DefaultPlayer");
        parent.activity.refreshPlayerList();
    }
}
