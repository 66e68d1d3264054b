/*
 * Robolectric tests of the seven-page panorama screen. Each test resets the shared progress,
 * starts Ls020PanoramaActivity through Host, and calls settle so the opening scroll finishes. The
 * tests drive the screen by page-control clicks, hand-made touch sequences on scrollView,
 * onActivityResult and button taps. They check the current page, scroll offsets, unlock state,
 * badge levels and started intents. Pages are read from gameButtons in game order, with 110 first.
 */
package de.fendalia.conni.lernspass.mathe2lite.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageView;

import de.fendalia.conni.lernspass.mathe2lite.R;
import de.fendalia.conni.lernspass.mathe2lite.widget.PanoramaItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import progress.Badge;
import progress.GameState;
import progress2.PlayerProfile;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1024dp-h768dp-land")
public class Ls020PanoramaActivityTest {

    private ActivityController<Ls020PanoramaActivity> controller;
    private Ls020PanoramaActivity panorama;

    @Before
    public void startScreen() {
        Host.reset();
        controller = Host.start(Ls020PanoramaActivity.class, new Intent());
        panorama = controller.get();
        settle();
    }

    @Test
    public void showsSevenGamesWithOnly130Open() {
        assertEquals(7, panorama.gameButtons.size());
        for (int i = 0; i < 7; i++) {
            PanoramaItem item = page(i);
            // Index i maps to game 110 + 10i, so index 2 is game 130, the only open game, and only
            // locked pages carry a block drawable.
            assertEquals(110 + 10 * i, item.getGameID());
            assertEquals(item.getGameID() == 130, item.isUnlocked());
            ImageView block = (ImageView) item.findViewById(R.id.ls_panorama_item_vollversion);
            assertEquals(item.getGameID() != 130, block.getDrawable() != null);
        }
    }

    @Test
    public void badgesFollowTheSavedProgress() {
        // A profile with a CORRECT badge for game 130 is saved under DefaultPlayer; the progress
        // is then cleared, so the second screen loads that profile from files.
        PlayerProfile saved = new PlayerProfile("DefaultPlayer");
        saved.getOrCreateLevel(130).getHistory().add(Badge.CORRECT.toString());
        GameState.saveProfile(panorama.getFilesDir(), saved);
        Host.reset();
        Ls020PanoramaActivity reloaded = Host.start(Ls020PanoramaActivity.class, new Intent()).get();

        PanoramaItem game130 = (PanoramaItem) reloaded.gameButtons.get(2);
        // Badge images show earned state by drawable level: 1 for the earned badge0 of game 130,
        // and 0 for its badge1 and for game 110.
        assertEquals(1, badge(game130, R.id.ls_020_105_badge0));
        assertEquals(0, badge(game130, R.id.ls_020_105_badge1));
        assertEquals(0, badge((PanoramaItem) reloaded.gameButtons.get(0), R.id.ls_020_105_badge0));
    }

    @Test
    public void pagesMoveByPageControlFlingAndRelease() {
        // The start page is index 2, game 130, scrolled to exactly two page widths.
        assertEquals(2, panorama.currentPage);
        int width = page(0).getMeasuredWidth();
        assertEquals(2 * width, panorama.scrollView.getScrollX());

        panorama.pageControl.getChildAt(5).performClick();
        settle();
        assertEquals(5, panorama.currentPage);
        assertEquals(5 * width, panorama.scrollView.getScrollX());
        // The background layer scrolls too, and its offset must lie strictly between 0 and five
        // page widths.
        int background = panorama.findViewById(R.id.ls_020_background_layout).getScrollX();
        assertTrue(background > 0 && background < 5 * width);

        // A 600 px leftward swipe in 30 ms moves one page on; at the last page, index 6, a further
        // swipe stays put, and a rightward swipe goes back one.
        swipe(800, 200, 30);
        assertEquals(6, panorama.currentPage);
        swipe(800, 200, 30);
        assertEquals(6, panorama.currentPage);
        swipe(200, 800, 30);
        assertEquals(5, panorama.currentPage);

        // Puts the view 60% of the way from page 3 to page 4; a slow 50 px drag over 1000 ms then
        // counts as a release rather than a fling and snaps to page 4, the nearer page.
        panorama.scrollView.scrollTo(3 * width + width * 6 / 10, 0);
        swipe(500, 450, 1000);
        assertEquals(4, panorama.currentPage);
        settle();
        assertEquals(4 * width, panorama.scrollView.getScrollX());
    }

    @Test
    public void centreTapOn130StartsGameOnceUntilResumed() {
        tapCentre();
        // The tap selects the frame on page 2, and the game is started for a result with request
        // code 1.
        assertTrue(page(2).findViewById(R.id.ls_panorama_item_rahmen).isSelected());
        Intent game = Host.next(panorama);
        assertEquals(Ls130Activity.class.getName(), game.getComponent().getClassName());
        assertEquals(1, Shadows.shadowOf(panorama).peekNextStartedActivityForResult().requestCode);
        // A second tap starts nothing until the screen is paused and resumed; Host.next already
        // took the first intent, so null here means no new start.
        tapCentre();
        assertNull(Host.next(panorama));

        controller.pause().resume();
        tapCentre();
        assertNotNull(Host.next(panorama));
    }

    @Test
    public void centreTapOnLockedGameStartsNothing() {
        panorama.pageControl.getChildAt(3).performClick();
        settle();
        tapCentre();
        assertNull(Host.next(panorama));
    }

    @Test
    public void resultWithUnlockedGameKeepsThatPageAndReloadsOthers() {
        // Progress has both 140 and 150 unlocked, but the result names 140: that page still shows
        // as locked, while the page for 150 reloads as unlocked.
        BaseLernspassActivity.progress.replaceFlag(true, 140);
        BaseLernspassActivity.progress.replaceFlag(true, 150);
        Intent result = new Intent().putExtra("UNLOCKED_GAME_ID", 140);
        panorama.onActivityResult(1, Activity.RESULT_OK, result);
        Host.idle(0);
        assertFalse(page(3).isUnlocked());
        assertTrue(page(4).isUnlocked());
    }

    @Test
    public void buttonsToggleHelpGoHomeAndOpenStore() {
        panorama.helpButton.setSelected(true);
        Host.tap(panorama, R.id.ls_020_help);
        assertFalse(panorama.helpButton.isSelected());

        Host.tap(panorama, R.id.ls_020_vollversion);
        assertEquals("market", Host.next(panorama).getData().getScheme());

        Host.tap(panorama, R.id.ls_020_home);
        Intent start = Host.next(panorama);
        assertEquals(Ls010StartActivity.class.getName(), start.getComponent().getClassName());
        // Home returns to the start screen flagged as coming back, and the panorama finishes.
        assertTrue(start.getBooleanExtra("BACK_FROM_SUBINTENT", false));
        assertTrue(panorama.isFinishing());
    }

    /** Lets the scroll animation run out and draws its last frame, as the screen's next frame does. */
    private void settle() {
        Host.idle(5000);
        panorama.scrollView.computeScroll();
    }

    private PanoramaItem page(int index) {
        return (PanoramaItem) panorama.gameButtons.get(index);
    }

    private static int badge(PanoramaItem item, int id) {
        return ((ImageView) item.findViewById(id)).getDrawable().getLevel();
    }

    private void tapCentre() {
        // The horizontal centre of the display; y is always 300 in touch.
        float x = panorama.getResources().getDisplayMetrics().widthPixels / 2f;
        long down = SystemClock.uptimeMillis();
        touch(down, down, MotionEvent.ACTION_DOWN, x);
        touch(down, down + 50, MotionEvent.ACTION_UP, x);
        Host.idle(400);
    }

    private void swipe(float fromX, float toX, long millis) {
        long down = SystemClock.uptimeMillis();
        touch(down, down, MotionEvent.ACTION_DOWN, fromX);
        // One move at the midpoint, half way through the time, gives the scroll view a velocity to
        // judge a fling by.
        touch(down, down + millis / 2, MotionEvent.ACTION_MOVE, (fromX + toX) / 2);
        touch(down, down + millis, MotionEvent.ACTION_UP, toX);
        Host.idle(0);
    }

    private void touch(long down, long time, int action, float x) {
        // Meta state 0 and y 300 for every event; recycle hands the event back to the pool once it
        // has been dispatched.
        MotionEvent event = MotionEvent.obtain(down, time, action, x, 300f, 0);
        panorama.scrollView.dispatchTouchEvent(event);
        event.recycle();
    }
}
