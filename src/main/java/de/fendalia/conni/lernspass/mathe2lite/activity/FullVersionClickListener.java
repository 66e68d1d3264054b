/*
 * Forwards any click on the view it is attached to to the panorama's openStorePage; it keeps no
 * state besides the activity reference.
 */
package de.fendalia.conni.lernspass.mathe2lite.activity;

import android.view.View;

class FullVersionClickListener implements View.OnClickListener
{
    final Ls020PanoramaActivity panorama;
    
    FullVersionClickListener(Ls020PanoramaActivity _parent)
    {
        panorama = _parent;
    }

    @Override
    public void onClick(View v)
    {
        // The full-version button opens the app's store page.
        panorama.openStorePage();
    }
}
