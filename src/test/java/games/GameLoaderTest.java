/*
 * Loads game 130 from the app's raw resource and a small game from a JSON stream, then checks the
 * settings and sound names they yield, and how stepped CyclingCounters skip values.
 */
package games;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import util.counter.CyclingCounter;

/** games.json as the game reads it, and the counters that pick its feedback voices. */
@RunWith(RobolectricTestRunner.class)
public class GameLoaderTest {

    @Test
    public void game130IsReadFromTheRawResource() {
        // Only game 130 is expected in the resource; 120 comes back null.
        GameLoader loader = new GameLoader(RuntimeEnvironment.getApplication());
        Game game = loader.getGame(130);
        assertEquals(10, game.getTasksTodo());
        assertEquals(1500, game.getSilentSuccessDelay());
        GameItem level = (GameItem) game.getSettingItems().get(0);
        assertEquals("level", level.id);
        assertArrayEquals(new String[] {"easy", "hard"}, level.segments);
        assertEquals("easy", level.defaultValue);
        assertEquals("level", level.titleKey);
        assertEquals("105_help_level", level.audio);
        AudioFeedback feedback = game.getAudioFeedback();
        for (String name : new String[] {"100_right", "100_wrong", "100_right_calc"}) {
            // Each of these names gives its first variant, suffix _0, on the first call.
            assertEquals(name + "_0", feedback.getSoundName(name));
        }
        // Only the prefix of the success sound is fixed; its number is not checked.
        assertEquals(0, feedback.getSoundName("130_success").indexOf("130_success_"));
        assertNull(loader.getGame(120));
    }

    @Test
    public void settingsAndFeedbacksCarryValuesToTheNextEntry() {
        // Setting b has no default and feedback g no interval; the test expects both to take the
        // value of the entry before them.
        String json = "[{\"gameID\":7,\"tasksTodo\":3,"
                + "\"settings\":[{\"name\":\"a\",\"default\":\"x\"},{\"name\":\"b\"}],"
                + "\"gameFeedback\":[{\"name\":\"f\",\"interval\":2},{\"name\":\"g\"}]}]";
        GameLoader loader = new GameLoader(RuntimeEnvironment.getApplication());
        loader.loadGames(new ByteArrayInputStream(json.getBytes(StandardCharsets.UTF_8)));
        Game game = loader.getGame(7);
        assertEquals("x", ((GameItem) game.getSettingItems().get(1)).defaultValue);
        assertEquals(2, game.getSettingItems().size());
        AudioFeedback feedback = game.getAudioFeedback();
        feedback.getSoundName("g");
        feedback.getSoundName("g");
        // With f's interval of 2, the third call for g yields g_2.
        assertEquals("g_2", feedback.getSoundName("g"));
    }

    @Test
    public void countersCycleInStepsAndFeedbackSkipsOffSteps() {
        CyclingCounter plain = new CyclingCounter(2);
        // CyclingCounter(2) counts 0, 1, 2 and then wraps, so the bound itself is reached.
        assertEquals(0, plain.next());
        assertEquals(1, plain.next());
        assertEquals(2, plain.next());
        assertEquals(0, plain.next());

        CyclingCounter stepped = new CyclingCounter(1, 0, 0, 2);
        assertEquals(0, stepped.next());
        // The stepped counter returns Integer.MIN_VALUE for the off step between 0 and 1.
        assertEquals(Integer.MIN_VALUE, stepped.next());
        assertEquals(1, stepped.next());
        assertEquals(0, new CyclingCounter(1, 0, 1, 2).nextAligned());

        AudioFeedback feedback = new AudioFeedback();
        feedback.addInterval("praise", new CyclingCounter(1, 0, 0, 2));
        assertEquals("praise_0", feedback.getSoundName("praise"));
        // buildSoundName with true gives praise_1 right after praise_0, and the next getSoundName
        // gives null, as an unknown name does.
        assertEquals("praise_1", feedback.buildSoundName("praise", true));
        assertNull(feedback.getSoundName("praise"));
        assertNull(feedback.getSoundName("unknown"));
    }
}
