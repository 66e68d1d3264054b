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
        // Plays the sound named at construction.
        activity.playSound(playerName);
    }
}
