/*
 * Saves the game's settings view into the shared progress under the activity's game id, then
 * leaves the screen as if Back was pressed.
 */
package de.fendalia.conni.lernspass.mathe2lite.activity;

import android.view.View;

class SaveAndExitListener implements View.OnClickListener
{
    final AbstractGameActivity activity;
    SaveAndExitListener(AbstractGameActivity _parent)
    {
        activity = _parent;
    }
    @Override
    public void onClick(View v)
    {
        // save to main gamestate
        activity.settingsView.saveSettings(BaseLernspassActivity.progress,
                activity.gameID);
        // leave page
        activity.onBackPressed();
    }
}
