/*
 * Keeps an activity and a sound name so playSound can be called later by whatever runs this
 * Runnable; the name is passed on unchecked.
 */
package de.fendalia.conni.lernspass.mathe2lite.activity;

class PlayVoiceTask implements Runnable
{
    final AbstractGameActivity activity;
    final String soundName;
    
    PlayVoiceTask(AbstractGameActivity _parent, String name)
    {
        activity = _parent;
        soundName = name;
    }
    
    @Override
    public void run()
    {
        // Plays the sound named at construction.
        activity.playSound(soundName);
    }
}
