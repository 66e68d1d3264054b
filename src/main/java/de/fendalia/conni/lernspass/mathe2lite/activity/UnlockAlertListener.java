/*
 * Opens a localized confirmation dialog for unlocking all games; the confirm button runs
 * UnlockAllConfirmListener, which reaches the settings activity through this object.
 */
package de.fendalia.conni.lernspass.mathe2lite.activity;

import android.app.AlertDialog;
import android.view.View;

import localization.Localizer;

class UnlockAlertListener implements View.OnClickListener
{
    final Ls040MetaSettingsActivity activity;

    UnlockAlertListener(Ls040MetaSettingsActivity _parent)
    {
        activity = _parent;
    }

    @Override
    public void onClick(View v)
    {
        // Cancel has no listener, so it only closes the dialog.
        new AlertDialog.Builder(activity)
                .setTitle(Localizer.translate("UNLOCK_ALERT_TITLE"))
                .setMessage(Localizer
                                    .translate("UNLOCK_ALERT_MESSAGE"))
                .setPositiveButton(Localizer
                                           .translate("UNLOCK_ALERT_OK"),
                        new UnlockAllConfirmListener(UnlockAlertListener.this))
                .setNegativeButton(Localizer
                                           .translate("UNLOCK_ALERT_CANCEL"),
                        null)
                .show();
    }
}
