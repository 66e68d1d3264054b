package de.fendalia.conni.lernspass.mathe2lite.activity;

class ClearProgressTask implements Runnable
{
    final AbstractGameActivity activity;

    ClearProgressTask(AbstractGameActivity _parent)
    {
        activity = _parent;
    }

    @Override
    public void run()
    {
        // Saves the current profile to the files directory; it clears nothing itself.
        BaseLernspassActivity.progress.saveCurrentProfile(activity.getFilesDir());
    }
}
