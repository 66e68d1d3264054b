/*
 * Posted action that makes the frog jump to stone three, using the long or short jump as chosen
 * when it was created.
 */
package de.fendalia.conni.lernspass.mathe2lite.activity;

class DeferredActionRunnable implements Runnable {
    final Ls130Activity activity;
    final boolean isLong;

    DeferredActionRunnable(Ls130Activity activity, boolean isLong) {
        this.activity = activity;
        this.isLong = isLong;

    }

    @Override
    public void run() {
        if (isLong) {
            this.activity.jumpLongToStoneThree();
        } else {
            this.activity.jumpShortToStoneThree();
        }
    }
}
