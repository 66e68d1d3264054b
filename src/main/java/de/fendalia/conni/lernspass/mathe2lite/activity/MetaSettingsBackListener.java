/*
 * Click listener that sends any tap on its view to the settings activity's back-press handling.
 */
package de.fendalia.conni.lernspass.mathe2lite.activity;

import android.view.View;

class MetaSettingsBackListener implements View.OnClickListener
{

    final Ls040MetaSettingsActivity activity;
    MetaSettingsBackListener(Ls040MetaSettingsActivity _parent)
    {
        activity = _parent;
    }
    
    @Override
    public void onClick(View view)
    {
        this.activity.onBackPressed();
    }

}
