/*
 * Shows a localized confirmation dialog for resetting progress; confirming runs
 * ResetPlayerListener, which reaches the settings activity through this object, while cancelling
 * only closes the dialog.
 */
package de.fendalia.conni.lernspass.mathe2lite.activity;

import android.app.AlertDialog;
import android.view.View;

import localization.Localizer;

class ResetAlertListener implements View.OnClickListener
{
    final Ls040MetaSettingsActivity activity;

    ResetAlertListener(Ls040MetaSettingsActivity _parent)
    {
        activity = _parent;
    }

    @Override
    public void onClick(View v)
    {
        // Title, message and both button labels come from Localizer keys, so they follow the
        // current translation.
        new AlertDialog.Builder(activity)
                .setTitle(Localizer.translate("RESET_ALERT_TITLE"))
                .setMessage(Localizer.translate("RESET_ALERT_MESSAGE"))
                .setPositiveButton(Localizer
                                           .translate("RESET_ALERT_OK"),
                        new ResetPlayerListener(ResetAlertListener.this))
                .setNegativeButton(Localizer
                                           .translate("RESET_ALERT_CANCEL"), null)
                .show();
    }
}
