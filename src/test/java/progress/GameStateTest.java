/*
 * Drives a GameState holding a fresh "Anna" profile through badges, best times and saving. played
 * records one result for game 130 under "level::easy", dated a number of days back, so the days
 * played and the run times come from the same entries. The last test writes profiles to a
 * temporary folder and reads them back through new GameState objects.
 */
package progress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Calendar;
import java.util.Date;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import progress2.HistoryEntry;
import progress2.PlayerProfile;

/** The player's progress: badges, days played, best times and the profile files. */
@RunWith(RobolectricTestRunner.class)
public class GameStateTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private GameState state;

    @Before
    public void newPlayer() {
        state = new GameState();
        state.setProfile(new PlayerProfile("Anna"));
    }

    private static Date daysAgo(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, -days);
        // Keeps the time of day and moves back whole calendar days.
        return c.getTime();
    }

    private void played(int daysAgo, float score, long duration) {
        state.addGameResult("level::easy", 130, new HistoryEntry(daysAgo(daysAgo), score, duration));
    }

    @Test
    public void badgesRiseWithLearnedKeysAndDaysPlayed() {
        // Before the key is learned the correct badge is at level 0 in state "no"; learning it
        // gives level 1 and "on".
        assertEquals(0, state.getBadgeLevel("correct", 130));
        assertEquals("no", state.getBadgeState("correct", 130));
        state.addLearnedKey("correct", 130);
        assertEquals(1, state.getBadgeLevel("correct", 130));
        assertEquals("on", state.getBadgeState("correct", 130));

        // One day played gives the often badge level 1 with two days to go; a second day raises it
        // to 2.
        played(2, 1f, 1000);
        assertEquals(1, state.getBadgeLevel("often", 130));
        assertEquals(2, state.getDaysRemaining(130));
        assertEquals("no", state.getBadgeState("often", 130));
        played(1, 1f, 1000);
        assertEquals(2, state.getBadgeLevel("often", 130));
        assertEquals("hi", state.getBadgeState("often", 130));
        // After today's plays no days remain and the state is "ho"; learning "often" then gives
        // level 3, while game 140 stays at 0.
        played(0, 1f, 1000);
        played(0, 1f, 1000);
        assertEquals(0, state.getDaysRemaining(130));
        assertEquals("ho", state.getBadgeState("often", 130));
        state.addLearnedKey("often", 130);
        assertEquals(3, state.getBadgeLevel("often", 130));
        assertEquals(0, state.getBadgeLevel("often", 140));
    }

    @Test
    public void bestTimeNeedsFourFullRunsAndLoosensWithMore() {
        // Integer.MIN_VALUE means there is no best time yet.
        assertEquals(Integer.MIN_VALUE, state.getBestTime("level::easy", 130));
        for (int i = 1; i <= 3; i++) {
            played(0, 1f, i * 1000);
        }
        // A run scoring 0.5 is not a full run, so three full runs still give no best time; the
        // fourth gives 4000.
        played(0, 0.5f, 99000);
        assertEquals(Integer.MIN_VALUE, state.getBestTime("level::easy", 130));
        played(0, 1f, 4000);
        assertEquals(4000, state.getBestTime("level::easy", 130));
        // More runs loosen the value: six full runs of 1000 to 6000 give 5000, and ten runs of
        // 1000 to 10000 give 8400.
        played(0, 1f, 5000);
        played(0, 1f, 6000);
        assertEquals(5000, state.getBestTime("level::easy", 130));
        for (int i = 7; i <= 10; i++) {
            played(0, 1f, i * 1000);
        }
        assertEquals(8400, state.getBestTime("level::easy", 130));
    }

    @Test
    public void profilesAreSavedByNameAndLoadedAgain() throws Exception {
        File dir = folder.getRoot();
        GameState fresh = new GameState();
        // Selecting an unknown player writes no file, while DefaultPlayer gets one.
        fresh.selectProfile(dir, "Ben");
        assertFalse(new File(dir, "Ben.cpf").exists());
        fresh.selectProfile(dir, "DefaultPlayer");
        assertTrue(new File(dir, "DefaultPlayer.cpf").exists());

        state.addLearnedKey("quick", 130);
        state.addUnlocked("010_intro");
        state.putStringValue("level", 130, "hard");
        played(1, 1f, 2000);
        // Saved under the profile's name, so a new GameState can select Anna and find the same
        // key, unlock, value and result.
        state.saveCurrentProfile(dir);

        GameState loaded = new GameState();
        loaded.selectProfile(dir, "Anna");
        assertTrue(loaded.isSettingLearned("quick", 130));
        assertTrue(loaded.isUnlocked("010_intro"));
        assertEquals("hard", loaded.getStringOrDefault("level", 130, "easy"));
        // Game 140 has no stored value, so the given default comes back.
        assertEquals("easy", loaded.getStringOrDefault("level", 140, "easy"));
        assertEquals(1, GameState.getResultList(GameState.loadProfile(dir, "Anna"), 130,
                "level::easy").size());
        // Loading a name without a file gives null.
        assertNull(GameState.loadProfile(dir, "Nobody"));
        // Hints are expected on for game 130 and off for 140 after loading.
        assertTrue(loaded.getSettingProgress(130).isHintsEnabled());
        assertFalse(loaded.getSettingProgress(140).isHintsEnabled());
    }
}
