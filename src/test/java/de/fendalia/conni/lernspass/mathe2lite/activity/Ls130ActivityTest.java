/*
 * Drives game 130 under Robolectric on a landscape tablet-sized screen, working its stones, frog,
 * piranha, keyboard and settings through the real activity. Before each test, startGame builds a
 * fresh activity after Host.reset and a German language preference, then idles two seconds so the
 * opening settles. The helpers click keyboard keys digit by digit and idle between steps, because
 * the game stays busy for a while after each answer. GameState.twoTasksPerGame is static and
 * shared with other tests, so @After always clears it.
 */
package de.fendalia.conni.lernspass.mathe2lite.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import de.fendalia.conni.android.widget.ConniNumberLabel;
import de.fendalia.conni.lernspass.mathe2lite.R;
import de.fendalia.conni.lernspass.mathe2lite.widget.LsSettingsCellButtonGroup;
import de.fendalia.conni.rmw.task.TaskDisplay;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import progress.GameState;
import progress2.HistoryEntry;
import progress2.PlayerProfile;
import task.input.DisplayState;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1024dp-h768dp-land")
public class Ls130ActivityTest {

    /**
     * Kept so a test can pause this activity later, as the progress test does.
     */
    private ActivityController<Ls130Activity> controller;
    private Ls130Activity game;

    @Before
    public void startGame() {
        Host.reset();
        // Committed before the start so the activity reads German when it is created.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putString("language", "de").commit();
        controller = Host.start(Ls130Activity.class, new Intent());
        game = controller.get();
        Host.idle(2000);
    }

    @After
    public void normalTaskCount() {
        // Runs even when a test fails, so a two-task round never leaks into the next test.
        GameState.twoTasksPerGame = false;
    }

    @Test
    public void roundStartsWithFrogOnStoneOne() {
        assertEquals(LevelState.DEFAULT, game.screenState);
        // Ten tasks per round, the tasksTodo that GameLoaderTest reads for game 130.
        assertEquals(10, game.tasksTodo);
        assertTrue(game.frog.getTranslationX() > 0);
        // The first stone only shows the left operand; the middle and result stones take input.
        assertEquals(DisplayState.NoInput, display(R.id.ls_130_stone_task_number1).getTaskState());
        assertEquals(DisplayState.InputNormal, middle().getTaskState());
        assertEquals(DisplayState.InputNormal, result().getTaskState());
        int left = Integer.parseInt(display(R.id.ls_130_stone_task_number1).getSolution());
        // The right operand is not shown on a stone, so it is derived as left minus result.
        int right = left - Integer.parseInt(result().getSolution());
        // The middle stone expects left minus the tens of right: for 57 - 23 = 34 the middle
        // solution is 57 - 20 = 37.
        assertEquals(left - right / 10 * 10, Integer.parseInt(middle().getSolution()));
        assertFalse(game.busy);
    }

    @Test
    public void rightAnswersCarryFrogOverStonesToNextTask() {
        float stoneOne = game.frog.getTranslationX();
        openKeyboard();
        type(middle().getSolution());
        Host.idle(1000);
        assertEquals(DisplayState.InputIsRight, middle().getTaskState());
        assertTrue(game.frog.getTranslationX() > stoneOne);

        String firstResult = result().getSolution();
        type(firstResult);
        // Three seconds cover the end of the task and the start of the next one, after which the
        // frog is back at stone one and the middle stone waits for input again.
        Host.idle(3000);
        assertEquals(1, game.getTasksDone());
        assertEquals(0, game.getTasksWrong());
        assertEquals(DisplayState.InputNormal, middle().getTaskState());
        assertEquals(stoneOne, game.frog.getTranslationX(), 0.5f);
    }

    @Test
    public void wrongAndUnfinishedInputTakeTheirOwnPaths() {
        // One typed digit must leave the input unfinished, so the test needs a middle solution of
        // at least two digits and reruns startGame until the random task gives one.
        while (middle().getSolution().length() < 2) {
            startGame();
        }
        openKeyboard();
        String solution = middle().getSolution();
        type(solution.substring(0, 1));
        assertEquals(DisplayState.InputActive, middle().getTaskState());
        // After one digit the input stays active and the frog plays its looking animation instead
        // of judging.
        assertEquals("lookUser", game.frog.getCurrentAnimationName());

        // Picks a second digit that surely differs from the right one: 8 when the right digit is
        // 9, else 9.
        String wrongDigit = solution.charAt(1) == '9' ? "8" : "9";
        type(wrongDigit);
        assertEquals(DisplayState.InputIsWrong, middle().getTaskState());
        assertEquals("quakSad", game.frog.getCurrentAnimationName());
        // A wrong answer keeps the game busy during its sad animation; 600 ms is enough for that
        // phase to end.
        assertTrue(game.busy);
        Host.idle(600);
        assertFalse(game.busy);

        // The full solution is then typed again; the earlier wrong answer stays counted in
        // getTasksWrong although the task is finally solved.
        type(solution);
        Host.idle(1000);
        type(result().getSolution());
        Host.idle(3000);
        assertEquals(1, game.getTasksDone());
        assertEquals(1, game.getTasksWrong());
    }

    @Test
    public void piranhaSwapsTensFirstAndOnesFirst() {
        int left = Integer.parseInt(display(R.id.ls_130_stone_task_number1).getSolution());
        int right = left - Integer.parseInt(result().getSolution());
        // The piranha switches which part of the right operand is taken first: with 57 - 23, one
        // click gives 57 - 3 = 54, and after the busy phase a second click brings back 57 - 20 =
        // 37.
        game.piranha.performClick();
        assertEquals(String.valueOf(left - right % 10), middle().getSolution());
        assertTrue(game.busy);
        Host.idle(1500);
        assertFalse(game.busy);
        game.piranha.performClick();
        assertEquals(String.valueOf(left - right / 10 * 10), middle().getSolution());
    }

    @Test
    public void wholeRoundIsSavedWinsBadgeAndCanBeReplayedOnHard() {
        // The restart is needed because tasksTodo is fixed when the activity starts; two tasks
        // keep the round short.
        GameState.twoTasksPerGame = true;
        Host.reset();
        game = Host.start(Ls130Activity.class, new Intent()).get();
        Host.idle(2000);
        assertEquals(2, game.tasksTodo);
        solveTask();
        solveTask();

        // Child 1 of the switcher is the settings screen, which the finished round shows.
        assertEquals(1, game.settingsSwitcher.getDisplayedChild());
        // Results are stored per setting under "level::easy"; a round with no wrong answer is
        // expected to score 1.
        List results = (List) BaseLernspassActivity.progress.getSettingProgress(130)
                .getSuccessCounts().get("level::easy");
        assertEquals(1f, ((HistoryEntry) results.get(0)).getScore(), 0f);
        assertTrue(BaseLernspassActivity.progress.isSettingLearned("correct", 130));
        ImageView correct = (ImageView) game.settingsView.findViewById(R.id.ls_020_105_badge0);
        assertEquals(1, correct.getDrawable().getLevel());
        assertEquals("130_badge_correct", correct.getTag());

        LsSettingsCellButtonGroup level = (LsSettingsCellButtonGroup)
                game.settingsView.findViewById(R.id.ls_105_settings_cell_buttongroup);
        ((View) level.getButtonList().get(1)).performClick();
        Host.tap(game, R.id.ls_105_settings_again);
        assertEquals("hard", BaseLernspassActivity.progress.getStringOrDefault("level", 130, null));
        assertEquals(0, game.settingsSwitcher.getDisplayedChild());
        assertEquals(0, game.getTasksDone());
        assertFalse(game.isEasyMode());

        Host.tap(game, R.id.ls_105_settings_back);
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(game).getResultCode());
        assertTrue(game.isFinishing());
    }

    @Test
    public void progressIsSavedOnPauseAndLoadedOnNextStart() throws Exception {
        // Pausing should write the profile, but the file may appear after pause returns, so the
        // loop reads it up to 100 times 20 ms apart, about two seconds, until the key shows up.
        BaseLernspassActivity.progress.addLearnedKey("quick", 130);
        controller.pause();
        PlayerProfile saved = null;
        for (int i = 0; i < 100 && (saved == null
                || !saved.getOrCreateLevel(130).getHistory().contains("quick")); i++) {
            Thread.sleep(20);
            saved = GameState.loadProfile(game.getFilesDir(), "DefaultPlayer");
        }
        assertTrue(saved.getOrCreateLevel(130).getHistory().contains("quick"));

        // A new activity loads the saved profile, so the key learned before pausing counts as
        // learned again.
        Host.reset();
        Host.start(Ls130Activity.class, new Intent());
        assertTrue(BaseLernspassActivity.progress.isSettingLearned("quick", 130));
    }

    @Test
    public void naviButtonsToggleVoicesAndShowSettings() {
        // Each voice button is selected first so the tap's effect shows; after one tap on help,
        // and after a second, the test expects it unselected.
        game.helpButton.setSelected(true);
        Host.tap(game, R.id.ls_100_navi_help);
        assertFalse(game.helpButton.isSelected());
        Host.tap(game, R.id.ls_100_navi_help);
        assertFalse(game.helpButton.isSelected());
        game.learnButton.setSelected(true);
        Host.tap(game, R.id.ls_100_navi_learn);
        assertFalse(game.learnButton.isSelected());

        Host.tap(game, R.id.ls_100_navi_settings);
        assertEquals(1, game.settingsSwitcher.getDisplayedChild());
        assertEquals(LevelState.SETTINGS, game.screenState);
    }

    @Test
    public void flapTapOpensKeyboardAndAgainHidesIt() {
        // The hidden position is kept to check that restarting the round moves the keyboard back
        // there.
        float hidden = game.keyboard.getTranslationY();
        // A short press without movement acts as a tap and opens the keyboard fully, at
        // translation 0.
        dragFlap(0, 50);
        assertTrue(game.keyboard.isOpen());
        assertEquals(0f, game.keyboard.getTranslationY(), 0f);

        // A one-element array lets the lambda count clicks.
        int[] clicks = { 0 };
        game.keyboard.findViewById(R.id.rw_task_keyboard_flap).setOnClickListener(v -> clicks[0]++);
        // Even a slow 600 ms drag of 60 px reaches the flap's click listener exactly once.
        dragFlap(60, 600);
        assertEquals(1, clicks[0]);

        Host.tap(game, R.id.ls_100_navi_settings);
        // Starting again from the settings closes the keyboard and returns it to the hidden
        // position.
        Host.tap(game, R.id.ls_105_settings_again);
        assertFalse(game.keyboard.isOpen());
        assertEquals(hidden, game.keyboard.getTranslationY(), 0f);
    }

    /** Presses the keyboard's flap, moves it down by dy and lets go after millis, as a finger does. */
    private void dragFlap(float dy, long millis) {
        int[] at = new int[2];
        // The touch lands 10 px inside the flap's top-left corner in window coordinates.
        game.keyboard.findViewById(R.id.rw_task_keyboard_flap).getLocationInWindow(at);
        long down = SystemClock.uptimeMillis();
        int[] actions = { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP };
        // Steps 0, 1 and 2 give down at the start, move at half time and half dy, and up at full;
        // for dragFlap(60, 600) that is y+10, then y+40 after 300 ms, then y+70 after 600 ms.
        for (int step = 0; step < 3; step++) {
            MotionEvent event = MotionEvent.obtain(down, down + millis * step / 2, actions[step],
                    at[0] + 10, at[1] + 10 + dy * step / 2, 0);
            // Sent through the decor view so normal touch routing reaches the flap.
            game.getWindow().getDecorView().dispatchTouchEvent(event);
            event.recycle();
        }
        // Lets the keyboard's slide finish before the caller asserts.
        Host.idle(1000);
    }

    private void solveTask() {
        openKeyboard();
        type(middle().getSolution());
        Host.idle(1000);
        type(result().getSolution());
        Host.idle(3000);
    }

    private void openKeyboard() {
        // Clicking the middle stone opens the keyboard; 600 ms lets it slide in.
        middle().performClick();
        Host.idle(600);
    }

    private void type(String number) {
        // Every keyboard child is scanned for each digit and each ConniNumberLabel with that text
        // is clicked; a digit without a key clicks nothing.
        for (char digit : number.toCharArray()) {
            for (int i = 0; i < game.keyboard.getChildCount(); i++) {
                View key = game.keyboard.getChildAt(i);
                if (key instanceof ConniNumberLabel
                        && ((ConniNumberLabel) key).getLabelText().equals(String.valueOf(digit))) {
                    key.performClick();
                }
            }
            // Idles after each digit so each click is handled before the next one.
            Host.idle(0);
        }
    }

    private TaskDisplay middle() {
        return display(R.id.ls_130_stone_task_number2);
    }

    private TaskDisplay result() {
        return display(R.id.ls_130_stone_task_result);
    }

    /**
     * Casts whatever view has the id, so each id passed must belong to a TaskDisplay.
     */
    private TaskDisplay display(int id) {
        return (TaskDisplay) game.findViewById(id);
    }
}
