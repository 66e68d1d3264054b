/*
 * Robolectric tests of the start screen. Each test resets the shared progress and starts
 * Ls010StartActivity through Host, then taps views and advances the main looper by set amounts. It
 * checks sprite animation IDs and which screen opens next, and when. Idling about 1100 ms before a
 * tap passes the point where the first-visit test sees the mau sprite turn to lookUser.
 */
package de.fendalia.conni.lernspass.mathe2lite.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;

import de.fendalia.conni.android.widget.AnimatedImageView;
import de.fendalia.conni.lernspass.mathe2lite.R;

import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1024dp-h768dp-land")
public class Ls010StartActivityTest {

    private Ls010StartActivity start;

    @Before
    public void startScreen() {
        Host.reset();
        start = Host.start(Ls010StartActivity.class, new Intent()).get();
    }

    @Test
    public void firstVisitPlaysIntroAndMauTurnsToUser() {
        assertTrue(BaseLernspassActivity.progress.isUnlocked("010_intro"));
        assertFalse(start.introPending);
        Host.idle(1050);
        assertEquals("lookUser", currentAnimation(R.id.ls_010_mau));
    }

    @Test
    public void returningScreenSkipsIntro() {
        // Resets again, so the second screen gets new progress and not the progress the @Before
        // screen created.
        Host.reset();
        Intent back = new Intent().putExtra("BACK_FROM_SUBINTENT", true);
        Ls010StartActivity again = Host.start(Ls010StartActivity.class, back).get();
        assertFalse(BaseLernspassActivity.progress.isUnlocked("010_intro"));
        assertTrue(again.introPending);
    }

    @Test
    public void tapOnConniOpensPanorama() {
        Host.idle(1100);
        Host.tap(start, R.id.ls_010_start_conni_button);
        Host.idle(500);
        // Halfway through, the conni sprite already looks right but no screen has started yet; the
        // panorama opens only once the full 1000 ms since the tap have passed.
        assertEquals("lookRight", currentAnimation(R.id.ls_010_conni));
        assertNull(Host.next(start));
        Host.idle(500);
        assertEquals(Ls020PanoramaActivity.class.getName(), Host.nextName(start));
        assertTrue(start.isFinishing());
    }

    @Test
    public void tapOnMauPlaysGreetingThenConniLooksAtUser() {
        Host.idle(1100);
        Host.tap(start, R.id.ls_010_start_mau_button);
        Host.idle(20);
        // The mau's reaction depends on the real day of the week, wow on Sunday and miau
        // otherwise, so the expected value is worked out the same way.
        boolean sunday = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY;
        assertEquals(sunday ? "wow" : "miau", currentAnimation(R.id.ls_010_mau));
        assertEquals("lookMau", currentAnimation(R.id.ls_010_conni));
        // After 420 ms in all, the conni sprite has turned back to lookUser.
        Host.idle(400);
        assertEquals("lookUser", currentAnimation(R.id.ls_010_conni));
    }

    @Test
    public void eachAnimalAnimatesThenOpensPanoramaAfterItsDelay() {
        int[] animals = {R.id.ls_010_elephant, R.id.ls_010_kakadu, R.id.ls_010_giraffe};
        int[] delays = {2250, 1750, 1500};
        for (int i = 0; i < animals.length; i++) {
            // Each animal gets new progress and a new screen, so an earlier launch can't be read
            // by Host.next.
            Host.reset();
            Ls010StartActivity screen = Host.start(Ls010StartActivity.class, new Intent()).get();
            Host.idle(1100);
            Host.tap(screen, animals[i]);
            AnimatedImageView animal = (AnimatedImageView) screen.findViewById(animals[i]);
            assertTrue(((AnimationDrawable) animal.getDrawable()).isRunning());
            // For the elephant, 2250 + 499 = 2749 ms shows no launch, while 2 ms more, reaching
            // 2751, shows the panorama; the launch thus comes about 500 ms after the animal's
            // delay.
            Host.idle(delays[i] + 499);
            assertNull(Host.next(screen));
            Host.idle(2);
            assertEquals(Ls020PanoramaActivity.class.getName(), Host.nextName(screen));
        }
    }

    @Test
    public void buttonsOpenSettingsImpressumAndStore() {
        Host.tap(start, R.id.ls_010_impressum);
        assertEquals(Ls030ImpressumActivity.class.getName(), Host.nextName(start));
        assertFalse(start.isFinishing());

        Host.tap(start, R.id.ls_010_vollversion);
        Intent store = Host.next(start);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store link is a VIEW intent with a market URI rather than a screen of this app.
        assertEquals("market", store.getData().getScheme());

        Host.tap(start, R.id.ls_010_settings);
        assertEquals(Ls040MetaSettingsActivity.class.getName(), Host.nextName(start));
        assertTrue(start.isFinishing());
    }

    /**
     * Reads the running animation ID of a SpriteLayout view; the cast fails if the ID names any
     * other kind of view.
     */
    private String currentAnimation(int id) {
        return ((de.fendalia.conni.android.widget.sprite.SpriteLayout) start.findViewById(id))
                .getCurrentAnimationID();
    }
}
