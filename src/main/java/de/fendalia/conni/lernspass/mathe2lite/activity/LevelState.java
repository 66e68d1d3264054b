package de.fendalia.conni.lernspass.mathe2lite.activity;

/**
 * Internal state of the scene to manage.
 * 
 */
public enum LevelState
{
    /**
     * ResetGameStateTask returns the screen to DEFAULT after syncing the group.
     */
    DEFAULT, INIT, CORRECT, CORRECT2, NEXT, NEXT2, NEXT3, END, END2, SETTINGS
}
