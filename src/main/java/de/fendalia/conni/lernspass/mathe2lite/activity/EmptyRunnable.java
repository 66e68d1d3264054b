/*
 * Runnable whose run method does nothing.
 */
package de.fendalia.conni.lernspass.mathe2lite.activity;

class EmptyRunnable implements Runnable {
    EmptyRunnable() {
    }

    @Override
    public void run() {
        // does nothing
    }
}
