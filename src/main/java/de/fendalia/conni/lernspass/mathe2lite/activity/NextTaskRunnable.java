/*
 * Completes the current task, moves the group to the frog, and then sets the screen state to NEXT.
 */
package de.fendalia.conni.lernspass.mathe2lite.activity;

class NextTaskRunnable implements Runnable {
    final Ls130Activity activity;

    NextTaskRunnable(Ls130Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.onTaskCompleted();
        this.activity.syncGroupToFrog();
        this.activity.screenState = LevelState.NEXT;
    }
}
