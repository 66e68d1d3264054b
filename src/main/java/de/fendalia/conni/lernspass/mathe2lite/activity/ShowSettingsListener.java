/*
 * Click listener that makes the game activity's settings view visible.
 */
package de.fendalia.conni.lernspass.mathe2lite.activity;

import android.view.View;

class ShowSettingsListener implements View.OnClickListener
{
    final AbstractGameActivity activity;
    ShowSettingsListener(AbstractGameActivity _parent)
    {
        activity = _parent;
    }
    @Override
    public void onClick(View view)
    {
        activity.setSettingsViewVisible(true);
    }
}
