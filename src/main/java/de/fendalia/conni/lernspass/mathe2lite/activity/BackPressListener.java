/*
 * Click listener that forwards any tap on its view to the owning game activity's back-press
 * handling.
 */
package de.fendalia.conni.lernspass.mathe2lite.activity;

import android.view.View;

class BackPressListener implements View.OnClickListener
{
    final AbstractGameActivity activity;
    BackPressListener(AbstractGameActivity _parent)
    {
        activity = _parent;
    }
    @Override
    public void onClick(View v)
    {
        activity.onBackPressed();
    }
}
