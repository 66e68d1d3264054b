package de.fendalia.conni.lernspass.mathe2lite.activity;

import android.view.View;

class ShowHelpListener implements View.OnClickListener
{
    final AbstractGameActivity activity;
    ShowHelpListener(AbstractGameActivity _parent)
    {
        activity = _parent;
    }
    @Override
    public void onClick(View v)
    {
        activity.toggleLearn();
    }
}
