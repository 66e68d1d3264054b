/*
 * Runnable that re-syncs the activity's group to the frog and then returns its screen state to
 * DEFAULT.
 */
package de.fendalia.conni.lernspass.mathe2lite.activity;

class ResetGameStateTask implements Runnable
{
    final Ls130Activity activity;
    
    ResetGameStateTask(Ls130Activity _parent)
    {
        activity = _parent;
    }
    
    @Override
    public void run()
    {
        activity.syncGroupToFrog();
        activity.screenState = LevelState.DEFAULT;
    }
}
