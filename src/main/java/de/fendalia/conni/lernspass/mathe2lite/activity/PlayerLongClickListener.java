/*
 * Long-press handler for the player list that asks for confirmation before removing a profile. The
 * first list entry gets a reset prompt wired to DeletePlayerListener, which also reselects and
 * saves the default player. Any other entry gets a delete prompt wired to
 * DeleteSelectedPlayerListener. Both handlers receive this object and reach the activity through
 * it.
 */
package de.fendalia.conni.lernspass.mathe2lite.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import de.fendalia.conni.lernspass.mathe2lite.R;

class PlayerLongClickListener implements AdapterView.OnItemLongClickListener
{
    final LsDebugPlayerActivity activity;
    PlayerLongClickListener(LsDebugPlayerActivity _parent)
    {
        activity = _parent;
    }
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view,
            int position, long id)
    {
        // The entry's text is used as the player name, and so as the base of the profile file
        // name.
        final String player = parent.getItemAtPosition(position)
                .toString();
        AlertDialog.Builder ad = null;
        if (position == 0)
        {
            ad = new AlertDialog.Builder(activity)
                    .setMessage(
                            activity.getString(R.string.reset_default_player))
                    .setTitle(activity.getString(R.string.alert_dialog_save))
                    .setPositiveButton(
                            activity.getString(R.string.alert_dialog_yes),
                            new DeletePlayerListener(PlayerLongClickListener.this, player))
                    .setNegativeButton(
                            activity.getString(R.string.alert_dialog_no), null);
        }
        else
        {
            ad = new AlertDialog.Builder(activity)
                    .setMessage(activity.getString(R.string.delete_player))
                    .setTitle(activity.getString(R.string.alert_dialog_save))
                    .setPositiveButton(
                            activity.getString(R.string.alert_dialog_yes),
                            new DeleteSelectedPlayerListener(PlayerLongClickListener.this, player))
                    .setNegativeButton(
                            activity.getString(R.string.alert_dialog_no), null);
        }
        ad.show();
        // Returning true marks the long press as consumed.
        return true;
    }
}
