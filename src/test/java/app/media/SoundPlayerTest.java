/*
 * Robolectric test of BaseActivity's soundPlayer. A Screen subclass collects the names passed to
 * onSpriteEvent, while the test calls play and stopSfx on shadow media players and advances the
 * main looper.
 */
package app.media;

import static org.junit.Assert.assertEquals;

import app.ui.BaseActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Effects on the sound player: only an effect that plays to its end reports its name. */
@RunWith(RobolectricTestRunner.class)
public class SoundPlayerTest {

    /** A screen that records the names its sound player reports. */
    public static class Screen extends BaseActivity {
        final List<String> events = new ArrayList<>();

        @Override
        public void onSpriteEvent(String name) {
            events.add(name);
        }

        @Override
        public void onSpriteIdle() {
        }
    }

    @Test
    public void anEffectCutOffByTheNextOrByPauseReportsNoEnd() {
        // Every source reports a length of 1000 ms with no preparation delay, so idling two
        // seconds lets an effect that is not cut off run to its end.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        Screen screen = Robolectric.setupActivity(Screen.class);
        screen.soundPlayer.play("lernspass_intro_720p");
        // The second play cuts off the first, so one name in total is expected, not two.
        screen.soundPlayer.play("lernspass_intro_720p");
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(Collections.singletonList("lernspass_intro_720p"), screen.events);

        screen.soundPlayer.play("lernspass_intro_720p");
        // stopSfx cuts off this third play, so the count stays at the single name from before.
        screen.soundPlayer.stopSfx();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(1, screen.events.size());
    }
}
