/*
 * Click listener that sends any tap on its view to the imprint activity's back-press handling.
 */
package de.fendalia.conni.lernspass.mathe2lite.activity;

import android.view.View;

class ImpressumBackListener implements View.OnClickListener
{

    final Ls030ImpressumActivity activity;
    ImpressumBackListener(Ls030ImpressumActivity _parent)
    {
        activity = _parent;
    }
    
    @Override
    public void onClick(View v)
    {
        this.activity.onBackPressed();
    }

}
