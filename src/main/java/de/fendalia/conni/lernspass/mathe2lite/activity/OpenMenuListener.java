package de.fendalia.conni.lernspass.mathe2lite.activity;

import android.view.View;

class OpenMenuListener implements View.OnClickListener
{
    final Ls020PanoramaActivity panorama;
    
    OpenMenuListener(Ls020PanoramaActivity _parent)
    {
        panorama = _parent;
    }

    @Override
    public void onClick(View v)
    {
        // The click opens the app's store page, not a menu.
        panorama.openStorePage();
    }
}
