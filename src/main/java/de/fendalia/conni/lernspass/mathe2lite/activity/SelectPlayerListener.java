/*
 * Dialog button handler bound to one player name; pressing it selects that player and saves the
 * choice through the debug player activity.
 */
package de.fendalia.conni.lernspass.mathe2lite.activity;

import android.content.DialogInterface;

class SelectPlayerListener implements DialogInterface.OnClickListener
{
    final LsDebugPlayerActivity activity;
    final String playerName;
    
    SelectPlayerListener(LsDebugPlayerActivity _parent, String name)
    {
        activity = _parent;
        playerName = name;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        activity.selectAndSavePlayer(playerName);
    }
}
