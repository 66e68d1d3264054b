/*
 * Exercises the debug menu and its player management screen by clicking list rows and confirming
 * the AlertDialogs they open, then checks the effect both in the shared progress held by
 * BaseLernspassActivity.progress and in profile files read back with GameState.loadProfile.
 * startMenu runs LoadPlayerTask and idles before each test, so that progress belongs to the loaded
 * player. choose picks a menu row and a dialog choice; addPlayer, longPress and confirmLatest do
 * the same on the player screen. The tasks-per-game choice changes a static flag, which @After
 * resets.
 */
package de.fendalia.conni.lernspass.mathe2lite.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import de.fendalia.conni.lernspass.mathe2lite.R;

import java.io.File;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import progress.GameState;
import progress2.PlayerProfile;
import progress2.PlayerProgress;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1024dp-h768dp-land")
public class LsDebugActivityTest {

    private LsDebugActivity debug;
    /**
     * Profiles are saved here as the player name plus ".cpf".
     */
    private File dir;

    @Before
    public void startMenu() {
        Host.reset();
        debug = Host.start(LsDebugActivity.class, new Intent()).get();
        dir = debug.getFilesDir();
        // Idling lets the load finish before a test starts.
        new LoadPlayerTask(debug).execute();
        Host.idle(0);
    }

    @After
    public void normalTaskCount() {
        GameState.twoTasksPerGame = false;
    }

    @Test
    public void menuListsFourEntries() {
        ListView menu = (ListView) debug.findViewById(R.id.ls_debug_listView);
        assertEquals(4, menu.getAdapter().getCount());
        // Row 3, the fourth entry, opens LsDebugPlayerActivity.
        assertEquals("Player Management", menu.getAdapter().getItem(3));
        menu.performItemClick(null, 3, 3);
        assertEquals(LsDebugPlayerActivity.class.getName(), Host.nextName(debug));
    }

    @Test
    public void lockDialogLocksOrUnlocksAndResets() {
        BaseLernspassActivity.progress.addLearnedKey("correct", 130);
        // Choice 0 of the lock dialog enables hints only for game 110, disables them for 120 to
        // 170 and drops learned keys such as "correct" in 130.
        choose(0, 0);
        PlayerProfile saved = GameState.loadProfile(dir, "DefaultPlayer");
        assertTrue(saved.getOrCreateLevel(110).isHintsEnabled());
        for (int game = 120; game <= 170; game += 10) {
            assertFalse(saved.getOrCreateLevel(game).isHintsEnabled());
        }
        assertFalse(BaseLernspassActivity.progress.isSettingLearned("correct", 130));

        BaseLernspassActivity.progress.addLearnedKey("correct", 130);
        // Choice 1 enables hints for all seven games from 110 to 170 and keeps learned keys.
        choose(0, 1);
        saved = GameState.loadProfile(dir, "DefaultPlayer");
        for (int game = 110; game <= 170; game += 10) {
            assertTrue(saved.getOrCreateLevel(game).isHintsEnabled());
        }
        assertTrue(saved.getOrCreateLevel(130).getHistory().contains("correct"));

        // Choice 2 leaves game 170 with hints enabled and clears the history of 130.
        choose(0, 2);
        saved = GameState.loadProfile(dir, "DefaultPlayer");
        assertTrue(saved.getOrCreateLevel(170).isHintsEnabled());
        assertFalse(saved.getOrCreateLevel(130).getHistory().contains("correct"));
    }

    @Test
    public void badgesDialogSetsBadgesAndPastResultsForEveryGame() {
        // Choice 5 gives every game three history entries and three past results under the empty
        // key, and leaves game 130 with no days to go.
        choose(1, 5);
        for (int game = 110; game <= 170; game += 10) {
            PlayerProgress progress = BaseLernspassActivity.progress.getSettingProgress(game);
            assertEquals(3, progress.getHistory().size());
            assertEquals(3, ((List) progress.getSuccessCounts().get("")).size());
        }
        assertEquals(0, BaseLernspassActivity.progress.getDaysRemaining(130));

        // Choice 1 leaves only the "correct" key and no results, checked here in the saved file of
        // game 150.
        choose(1, 1);
        PlayerProgress progress = GameState.loadProfile(dir, "DefaultPlayer").getOrCreateLevel(150);
        assertEquals(1, progress.getHistory().size());
        assertTrue(progress.getHistory().contains("correct"));
        assertTrue(progress.getSuccessCounts().isEmpty());
    }

    @Test
    public void tasksPerGameDialogSwitchesToTwoTasksAndBack() {
        // Menu row 2 sets GameState.twoTasksPerGame with choice 1 and clears it with choice 0.
        choose(2, 1);
        assertTrue(GameState.twoTasksPerGame);
        choose(2, 0);
        assertFalse(GameState.twoTasksPerGame);
    }

    @Test
    public void playersAreListedAddedCheckedAndStored() {
        // With Anna saved next to the default player the list has two rows, and DefaultPlayer is
        // checked as the selected one.
        GameState.saveProfile(dir, new PlayerProfile("Anna"));
        ActivityController<LsDebugPlayerActivity> controller =
                Host.start(LsDebugPlayerActivity.class, new Intent());
        LsDebugPlayerActivity players = controller.get();
        assertEquals(2, players.playerList.getAdapter().getCount());
        assertEquals("DefaultPlayer", checked(players));

        // An empty name is refused with the save_error toast, and no file named only ".cpf" is
        // written.
        addPlayer(players, "");
        assertEquals(players.getString(R.string.save_error), ShadowToast.getTextOfLatestToast());
        assertFalse(new File(dir, ".cpf").exists());

        // A valid name writes Ben.cpf, stores it as SELECTED_PLAYER and checks its row.
        addPlayer(players, "Ben");
        assertTrue(new File(dir, "Ben.cpf").exists());
        assertEquals("Ben", players.preferences.getString("SELECTED_PLAYER", null));
        assertEquals("Ben", checked(players));

        // Pausing stores the checked row's name as SELECTED_PLAYER.
        players.playerList.setItemChecked(position(players, "Anna"), true);
        controller.pause();
        assertEquals("Anna", players.preferences.getString("SELECTED_PLAYER", null));
    }

    @Test
    public void existingNameIsOverwrittenOnlyAfterConfirmation() {
        PlayerProfile anna = new PlayerProfile("Anna");
        // A completed level marks the old profile, so the overwrite can be seen.
        anna.getCompletedLevels().add("010_intro");
        GameState.saveProfile(dir, anna);
        LsDebugPlayerActivity players = Host.start(LsDebugPlayerActivity.class, new Intent()).get();

        // A name that exists asks first and keeps the old file until the positive button is
        // pressed, which replaces it with an empty profile and selects it.
        addPlayer(players, "Anna");
        assertEquals(players.getString(R.string.save_file_exists), message());
        assertFalse(GameState.loadProfile(dir, "Anna").getCompletedLevels().isEmpty());
        confirmLatest();
        assertTrue(GameState.loadProfile(dir, "Anna").getCompletedLevels().isEmpty());
        assertEquals("Anna", players.preferences.getString("SELECTED_PLAYER", null));
    }

    @Test
    public void longPressResetsFirstRowAndDeletesOtherRows() {
        PlayerProfile old = new PlayerProfile("DefaultPlayer");
        old.getCompletedLevels().add("010_intro");
        GameState.saveProfile(dir, old);
        LsDebugPlayerActivity players = Host.start(LsDebugPlayerActivity.class, new Intent()).get();
        // A long press on row 0, the default player, offers a reset that replaces its profile with
        // a fresh one and keeps it selected.
        longPress(players, 0);
        assertEquals(players.getString(R.string.reset_default_player), message());
        confirmLatest();
        assertTrue(GameState.loadProfile(dir, "DefaultPlayer").getCompletedLevels().isEmpty());
        assertEquals("DefaultPlayer", players.preferences.getString("SELECTED_PLAYER", null));

        GameState.saveProfile(dir, new PlayerProfile("Ben"));
        GameState.saveProfile(dir, new PlayerProfile("Cleo"));
        players.refreshPlayerList();
        // Picks Ben unless it is missing or in row 0, so the long press hits a row that is deleted
        // rather than reset.
        String victim = position(players, "Ben") > 0 ? "Ben" : "Cleo";
        longPress(players, position(players, victim));
        assertEquals(players.getString(R.string.delete_player), message());
        confirmLatest();
        assertFalse(new File(dir, victim + ".cpf").exists());
        // After the deletion two rows remain and the default player stays selected.
        assertEquals(2, players.playerList.getAdapter().getCount());
        assertEquals("DefaultPlayer", players.preferences.getString("SELECTED_PLAYER", null));
    }

    private void choose(int menuEntry, int choice) {
        ((ListView) debug.findViewById(R.id.ls_debug_listView)).performItemClick(null, menuEntry, menuEntry);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getListView().setItemChecked(choice, true);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Host.idle(0);
    }

    private static void addPlayer(LsDebugPlayerActivity players, String name) {
        Host.tap(players, R.id.ls_debug_button_new_player);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) Shadows.shadowOf(dialog).getView()).setText(name);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Host.idle(0);
    }

    private static void longPress(LsDebugPlayerActivity players, int position) {
        ListView list = players.playerList;
        // Calls the long-click listener directly with no view, passing the position as row id.
        list.getOnItemLongClickListener().onItemLongClick(list, null, position, position);
        Host.idle(0);
    }

    private static String message() {
        return Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    private static void confirmLatest() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Host.idle(0);
    }

    private static int position(LsDebugPlayerActivity players, String name) {
        for (int i = 0; i < players.playerList.getAdapter().getCount(); i++) {
            if (name.equals(players.playerList.getAdapter().getItem(i))) {
                return i;
            }
        }
        // -1 when no row holds the name.
        return -1;
    }

    private static String checked(LsDebugPlayerActivity players) {
        ListView list = players.playerList;
        // Reads the row at the checked position; the adapter holds player names.
        return (String) list.getItemAtPosition(list.getCheckedItemPosition());
    }
}
