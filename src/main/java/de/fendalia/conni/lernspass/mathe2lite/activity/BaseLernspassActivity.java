/*
 * Shared base for the app's activities. It keeps one static progress object for all of them and
 * picks German or international fonts on creation. It tracks whether the intro was shown across
 * state saves, and reloads the selected player after a successful result for request code 0. It
 * also opens the store page and unlocks progress keys with a sound.
 */
package de.fendalia.conni.lernspass.mathe2lite.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import app.ui.AppConfig;
import app.ui.BaseActivity;
import progress.GameState;

public abstract class BaseLernspassActivity extends BaseActivity
{
    /** if the intro has been shown before */
    protected boolean introShown = false;
    
    /**
     * Static, so every subclass and helper listener or task reads and writes the same progress; it
     * is created in onCreate only while still null.
     */
    protected static GameState progress;
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent resultIntent)
    {
        super.onActivityResult(requestCode, resultCode, resultIntent);
        // Cleared on any result so the intro may show again; only RESULT_OK with request code 0
        // reloads the selected player's progress in the background through LoadPlayerTask.
        introShown = false;
        if (resultCode == RESULT_OK)
        {
            switch (requestCode)
            {
                case 0:
                {
                    new LoadPlayerTask(this).execute();
                    break;
                }
            }
        }
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if (progress == null)
            progress = new GameState();
        // Any language other than "de" gets the international font files.
        boolean isDE = AppConfig.language.equals("de");
        AppConfig
                .setDefaultFont(isDE ? "LernspassGerman-Normal.otf"
                        : "LernspassInternational-Normal.otf");
        AppConfig
                .setBoldFont(isDE ? "LernspassGerman-Fett.otf"
                        : "LernspassInternational-Fett.otf");
    }
    
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState)
    {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null)
        {
            introShown = savedInstanceState.getBoolean("SHOW_INTRO", false);
            Log.d("AbsLernspassActivity", "onRestoreInstanceState: SHOW_INTRO= " + introShown);
        }
    }
    
    @Override
    public void onSaveInstanceState(Bundle storage)
    {
        super.onSaveInstanceState(storage);
        // The saved flag is always true, so a restored activity treats the intro as already shown.
        storage.putBoolean("SHOW_INTRO", true);
        introShown = true;
        Log.d("AbsLernspassActivity", "onSaveInstanceState: SHOW_INTRO= " + introShown);
    }
    
    public boolean isInternationalLocale()
    {
        return !AppConfig.language.equals("de");
    }
    
    protected void openStorePage()
    {
        // Tries the store app's market URI first; if no activity can handle it, the same package
        // id is opened as a web store page instead.
        try
        {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri
                    .parse(new StringBuilder()
                             .append("market://details?id=")
                             .append("com.example.lernspass.mathe2")
                             .toString())));
        }
        catch (ActivityNotFoundException anfe)
        {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri
                    .parse(new StringBuilder()
                             .append("http://play.google.com/store/apps/details?id=")
                             .append("com.example.lernspass.mathe2")
                             .toString())));
        }
    }
    
    /**
     * unlocks globally if not already unlocked and plays an indicating sound.
     * 
     * @param key
     * @param delay the sound's delay in ms
     * @return true if the key was newly unlocked
     */
    protected boolean unlockAndNotify(String key, int delay)
    {
        // True only when the key was not unlocked before; then it is added and its localized sound
        // plays after the delay, otherwise nothing changes and false is returned.
        boolean unlocked = !progress.isUnlocked(key);
        if (unlocked)
        {
            progress.addUnlocked(key);
            soundPlayer.playDelayed(localizedName(key), delay);
        }
        return unlocked;
    }
    
}
