/*
 * Lets a profile save be posted to run later; the activity gives only the files directory, and the
 * data comes from the static BaseLernspassActivity.progress.
 */
package de.fendalia.conni.lernspass.mathe2lite.activity;

class SaveProgressTask implements Runnable
{
    final AbstractGameActivity activity;

    SaveProgressTask(AbstractGameActivity _parent)
    {
        activity = _parent;
    }

    @Override
    public void run()
    {
        // Saves the current profile to the files directory.
        BaseLernspassActivity.progress.saveCurrentProfile(activity.getFilesDir());
    }
}
