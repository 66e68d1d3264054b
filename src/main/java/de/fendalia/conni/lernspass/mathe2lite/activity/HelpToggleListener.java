/*
 * Toggles spoken help on the panorama screen, using the help button's selected state as the on/off
 * flag.
 */
package de.fendalia.conni.lernspass.mathe2lite.activity;

import android.view.View;

class HelpToggleListener implements View.OnClickListener
{
    final Ls020PanoramaActivity panorama;
    
    HelpToggleListener(Ls020PanoramaActivity _parent)
    {
        panorama = _parent;
    }

    @Override
    public void onClick(View v)
    {
        // Unselected means no help is playing, so it is selected and played; otherwise it is
        // deselected and sound effects are stopped.
        if (!panorama.helpButton.isSelected())
        {
            // play help
            panorama.helpButton.setSelected(true);
            panorama.soundPlayer.play(panorama.localizedName("020_help"));
        }
        else
        {
            panorama.helpButton.setSelected(false);
            panorama.soundPlayer.stopSfx();
        }
    }
}
