/*
 * Forwards a click to AbstractGameActivity.toggleHelp and ignores which view was clicked, so it
 * can sit on any help control.
 */
package de.fendalia.conni.lernspass.mathe2lite.activity;

import android.view.View;

class GameHelpToggleListener implements View.OnClickListener
{
    final AbstractGameActivity activity;
    GameHelpToggleListener(AbstractGameActivity _parent)
    {
        activity = _parent;
    }
    @Override
    public void onClick(View v)
    {
        // Each click toggles help, so a second click undoes the first.
        activity.toggleHelp();
    }
}
