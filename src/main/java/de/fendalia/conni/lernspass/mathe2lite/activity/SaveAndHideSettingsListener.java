/*
 * Writes the settings view into the shared progress for the activity's game id, then hides the
 * settings view while keeping the game screen open.
 */
package de.fendalia.conni.lernspass.mathe2lite.activity;

import android.view.View;

class SaveAndHideSettingsListener implements View.OnClickListener
{
    final AbstractGameActivity activity;
    SaveAndHideSettingsListener(AbstractGameActivity _parent)
    {
        activity = _parent;
    }
    @Override
    public void onClick(View v)
    {
        // save to main gamestate
        activity.settingsView.saveSettings(BaseLernspassActivity.progress,
                activity.gameID);
        // hide settings
        activity.setSettingsViewVisible(false);
    }
}
