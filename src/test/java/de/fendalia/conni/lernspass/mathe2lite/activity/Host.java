/*
 * Static helpers for the screen tests. A test calls reset first, start builds and shows a screen,
 * tap and idle drive it, and next and nextName read which screen it launched.
 */
package de.fendalia.conni.lernspass.mathe2lite.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Starts screens as Android does and runs their tasks and timers; the progress object shared by
 * all screens is started afresh for each test.
 */
final class Host {

    private Host() {
    }

    static void reset() {
        BaseLernspassActivity.progress = null;
        // AsyncTask work then runs at once on the calling thread, so tests need no separate wait
        // for it.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    static <T extends Activity> ActivityController<T> start(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        // Gives the window focus after setup, and idle(0) then runs anything already posted to the
        // main looper.
        controller.windowFocusChanged(true);
        idle(0);
        return controller;
    }

    static void idle(long millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    static void tap(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        idle(0);
    }

    static Intent next(Activity activity) {
        return Shadows.shadowOf(activity).getNextStartedActivity();
    }

    static String nextName(Activity activity) {
        Intent next = next(activity);
        // Returns null when no screen was started; getNextStartedActivity also takes the intent
        // off the queue, so a second call sees only later starts.
        return next == null ? null : next.getComponent().getClassName();
    }
}
