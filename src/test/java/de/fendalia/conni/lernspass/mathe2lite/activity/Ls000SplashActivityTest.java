/*
 * Tests both ways the splash screen's intro video can end. Started plainly, the end of the video
 * opens Ls010StartActivity and the splash screen finishes. Started with SHOW_INTRO, it instead
 * returns RESULT_OK with PLAY_WELCOME_AUDIO set. Both tests fake the end of playback instead of
 * waiting for the video.
 */
package de.fendalia.conni.lernspass.mathe2lite.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.VideoView;

import de.fendalia.conni.lernspass.mathe2lite.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * Starts the launcher as Android does; this class is also the way to start the app in its host.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1024dp-h768dp-land")
public class Ls000SplashActivityTest {

    private static void completeVideo(Activity splash) {
        VideoView video = (VideoView) splash.findViewById(R.id.ls_000_video_view);
        // Calls the VideoView's completion listener directly with a null player, the same path the
        // screen takes when its video ends; setup must already have set that listener.
        Shadows.shadowOf(video).getOnCompletionListener().onCompletion(null);
    }

    @Test
    public void finishedIntroOpensStartScreen() {
        Activity splash = Robolectric.setupActivity(Ls000SplashActivity.class);
        completeVideo(splash);

        Intent next = Shadows.shadowOf(splash).getNextStartedActivity();
        assertEquals(Ls010StartActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void introForResultReturnsWelcomeFlag() {
        Intent intent = new Intent().putExtra("SHOW_INTRO", true);
        ActivityController<Ls000SplashActivity> controller =
                Robolectric.buildActivity(Ls000SplashActivity.class, intent).setup();
        completeVideo(controller.get());

        ShadowActivity shadow = Shadows.shadowOf(controller.get());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertTrue(shadow.getResultIntent().getBooleanExtra("PLAY_WELCOME_AUDIO", false));
        // With SHOW_INTRO the screen reports back to its caller and starts no other screen.
        assertEquals(null, shadow.getNextStartedActivity());
    }
}
