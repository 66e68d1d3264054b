package de.fendalia.conni.lernspass.mathe2lite.activity;

class SelectPlayerTask implements Runnable
{
    final AbstractGameActivity activity;
    final String playerName;
    
    SelectPlayerTask(AbstractGameActivity _parent, String name)
    {
        activity = _parent;
        playerName = name;
    }
    
    @Override
    public void run()
    {
        // Loads the name given at construction, not the one in preferences.
        activity.playSound(playerName);
    }
}
