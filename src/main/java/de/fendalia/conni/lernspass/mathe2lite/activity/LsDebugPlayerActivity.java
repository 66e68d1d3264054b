/*
 * Debug screen that lists player profiles, found as ".cpf" files in the app files directory, as a
 * single-choice list. The chosen name is stored in the default SharedPreferences under
 * "SELECTED_PLAYER". refreshPlayerList rebuilds the list and checks the stored player. The
 * new-player dialog, the overwrite prompt and selectAndSavePlayer write a profile and refresh the
 * list. onPause writes the checked player back if it changed.
 */
package de.fendalia.conni.lernspass.mathe2lite.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import de.fendalia.conni.lernspass.mathe2lite.R;
import progress.GameState;
import progress2.PlayerProfile;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class LsDebugPlayerActivity extends BaseLernspassActivity {

    ListView playerList;
    SharedPreferences preferences;

    /**
     * Yes hands the name to SelectPlayerListener; No just closes the dialog.
     */
    final void confirmOverwrite(final String playerName) {
        DialogInterface.OnClickListener clickListener = new SelectPlayerListener(this, playerName);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Lernspass");
        builder.setMessage(getString(R.string.save_file_exists));
        builder.setPositiveButton(getString(R.string.alert_dialog_yes), clickListener);
        builder.setNegativeButton(getString(R.string.alert_dialog_no), null);
        builder.show();
    }

    /**
     * The suffix test is case-insensitive, using Locale.US, and cutting four characters drops the
     * extension, so "Player1.CPF" lists as "Player1". Files without that suffix are skipped. The
     * check goes to the stored player, or to the first entry if that player has no file, or to
     * nothing when the list is empty.
     */
    final void refreshPlayerList() {
        File files = getFilesDir();
        List<String> playerAndSaveFiles = Arrays.asList(files.list());
        List<String> players = new ArrayList<String>();

        for(String saveFile : playerAndSaveFiles) {
            if (saveFile.toLowerCase(Locale.US).endsWith(".cpf")) {
                String name = saveFile.substring(0, saveFile.length() - 4);
                players.add(name);
            }
        }

        ListAdapter playerListAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_list_item_single_choice, players);
        playerList.setAdapter(playerListAdapter);

        int indexOfLoadedPlayer = players.indexOf(preferences.getString("SELECTED_PLAYER",
                "DefaultPlayer"));

        if (indexOfLoadedPlayer > -1) {
            // player from prefs is still valid
            playerList.setItemChecked(indexOfLoadedPlayer, true);
        } else if (players.size() > 0) {
            // fallback to the first available player
            playerList.setItemChecked(0, true);
        }
    }

    /**
     * Writes the profile file first, so the refresh finds it and can check the new name.
     */
    final void selectAndSavePlayer(String playerName) {
        PlayerProfile profile = new PlayerProfile(playerName);
        GameState.saveProfile(getFilesDir(), profile);

        // save last selected player to prefs
        SharedPreferences.Editor prefEdit = preferences.edit();
        prefEdit.putString("SELECTED_PLAYER", playerName);
        prefEdit.commit();

        refreshPlayerList();
    }

    /**
     * SavePlayerListener gets the text field and reads the name when OK is pressed.
     */
    public void showNewPlayerDialog() {
        final EditText textInput = new EditText(this);
        textInput.setSingleLine(true);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.alert_dialog_save));
        builder.setMessage(getString(R.string.alert_dialog_save_playlist));
        builder.setView(textInput);
        builder.setPositiveButton(getString(R.string.alert_dialog_ok),
                new SavePlayerListener(this, textInput));
        builder.setNegativeButton(getString(R.string.alert_dialog_cancel), null);

        builder.show();
    }

    /*
     * (non-Javadoc)
     * @see android.app.Activity#onBackPressed()
     */
    @Override
    public void onBackPressed() {
        Intent back = new Intent();
        // Sets the result to RESULT_OK before finishing.
        setResult(RESULT_OK, back);
        finish();
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ls_debug);

        playerList = (ListView) findViewById(R.id.ls_debug_listView);
        playerList.setItemsCanFocus(false);
        playerList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        playerList.setOnItemLongClickListener(new PlayerLongClickListener(this));

        findViewById(R.id.ls_debug_button_new_player).setOnClickListener(new PlayerAddListener(this));

        // Must be set before refreshPlayerList, which reads the stored name.
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        refreshPlayerList();
    }

    @Override
    protected void onPause() {
        introShown = false;
        // With nothing checked, the position is −1, getItemAtPosition gives null and nothing is
        // written.
        int checkedPosition = playerList.getCheckedItemPosition();
        String player = (String) playerList.getItemAtPosition(checkedPosition);
        String lastPlayer = preferences.getString("SELECTED_PLAYER", "Default Player");

        if (player != null && !player.equals(lastPlayer)) {
            SharedPreferences.Editor prefEdit = preferences.edit();
            prefEdit.putString("SELECTED_PLAYER", player);
            prefEdit.commit();
        }

        super.onPause();
    }
    
    @Override
    public void onSpriteEvent(String eventName) {}
    
    @Override
    public void onSpriteIdle() {}

    /**
     * Resolves fileName in the files directory as given, so it must carry any extension.
     */
    public boolean playerFileExists(String fileName) {
    	File targetDir = getFilesDir(); 
    	File targetFile = new File(targetDir, fileName);
    	
    	if (targetFile.exists()) {
    		return true;
    	}
    	
    	return false;
    }
}
