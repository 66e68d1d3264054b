/*
 * Handles the new-player dialog's confirm button, reading the typed name from the given text
 * field.
 */
package de.fendalia.conni.lernspass.mathe2lite.activity;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import de.fendalia.conni.lernspass.mathe2lite.R;

class SavePlayerListener implements DialogInterface.OnClickListener
{
    final LsDebugPlayerActivity activity;
    /**
     * Read when the button is pressed, not when the listener is created.
     */
    final EditText nameField;
    
    SavePlayerListener(LsDebugPlayerActivity _parent, EditText _field)
    {
        activity = _parent;
        nameField = _field;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        String name = nameField.getText()
                .toString();
        // make sure the entered string isn't empty
        if (name.length() != 0)
        {
            // A name whose ".cpf" file already exists goes to confirmOverwrite instead of being
            // saved directly; an empty name only shows the save-error toast and creates nothing.
            if (!activity.playerFileExists(name + ".cpf"))
            {
                // if no other player with the same name exists,
                // simply
                // save
                // and select the profile
                activity.selectAndSavePlayer(name);
            }
            else
            {
                activity.confirmOverwrite(name);
            }
        }
        else
        {
            // show a toast hint
            Toast
                    .makeText(activity.getApplicationContext(),
                              activity.getString(R.string.save_error),
                              Toast.LENGTH_LONG)
                    .show();
        }
    }
}
