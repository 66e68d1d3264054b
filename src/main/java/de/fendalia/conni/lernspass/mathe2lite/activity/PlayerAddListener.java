/*
 * Click listener that opens the debug player activity's new-player dialog.
 */
package de.fendalia.conni.lernspass.mathe2lite.activity;

import android.view.View;

class PlayerAddListener implements View.OnClickListener
{
    final LsDebugPlayerActivity activity;
    PlayerAddListener(LsDebugPlayerActivity _parent)
    {
        activity = _parent;
    }
    @Override
    public void onClick(View v)
    {
        activity.showNewPlayerDialog();
    }
}
