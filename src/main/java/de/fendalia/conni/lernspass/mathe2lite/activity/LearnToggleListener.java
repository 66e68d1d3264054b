/*
 * Forwards any click to AbstractGameActivity.toggleLearn and ignores the clicked view; the
 * activity reference is its only state.
 */
package de.fendalia.conni.lernspass.mathe2lite.activity;

import android.view.View;

class LearnToggleListener implements View.OnClickListener
{
    final AbstractGameActivity activity;
    LearnToggleListener(AbstractGameActivity _parent)
    {
        activity = _parent;
    }
    @Override
    public void onClick(View v)
    {
        activity.toggleLearn();
    }
}
