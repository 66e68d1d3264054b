package de.fendalia.conni.lernspass.mathe2lite.activity;

import android.os.AsyncTask;

/**
 * Loads the progress of the selected player in the background and sets up the
 * scene afterwards.
 * 
 */
class LoadPlayerTask extends AsyncTask<Void, Void, Void>
{
    final BaseLernspassActivity owner;

    LoadPlayerTask(BaseLernspassActivity _parent)
    {
        super();
        owner = _parent;
    }

    @Override
    protected Void doInBackground(Void... params)
    {
        // Falls back to DefaultPlayer when no player selection has been saved yet.
        String playerName = owner.prefs.getString("SELECTED_PLAYER", "DefaultPlayer");
        BaseLernspassActivity.progress.selectProfile(owner.getFilesDir(), playerName);
        return null;
    }
    
    @Override
    protected void onPostExecute(Void result)
    {
        // Runs on the UI thread only after selectProfile has returned, so the scene sees the
        // loaded progress.
        owner.onSpriteIdle();
    }
    
}
