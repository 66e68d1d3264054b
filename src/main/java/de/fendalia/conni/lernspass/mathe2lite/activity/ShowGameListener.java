package de.fendalia.conni.lernspass.mathe2lite.activity;

import android.view.View;

class ShowGameListener implements View.OnClickListener
{
    final AbstractGameActivity activity;
    ShowGameListener(AbstractGameActivity _parent)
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
