/*
 * Base activity for the games: it loads one game's data, wires the shared navigation bar and
 * settings panel, counts done and wrong tasks, plays feedback sounds and, once the last task is
 * done, saves a history entry and hands out at most one badge. A subclass must call loadGame
 * before initViews, because the settings list and the audio feedback both come from gameData. Play
 * runs through onTaskCompleted and onTaskWrong, which feed tasksDone, tasksWrong and the correct
 * flag into advanceIfReady, finishGame and getReward. A ViewSwitcher swaps between the game (child
 * 0) and the settings panel (child 1). Hiding the panel resets the counters and restarts the
 * timer.
 */
package de.fendalia.conni.lernspass.mathe2lite.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

import app.ui.AppConfig;
import de.fendalia.conni.android.widget.sprite.SpriteLayout;
import de.fendalia.conni.lernspass.mathe2lite.R;
import de.fendalia.conni.lernspass.mathe2lite.widget.LsGameNavi;
import de.fendalia.conni.lernspass.mathe2lite.widget.LsProgressView;
import de.fendalia.conni.lernspass.mathe2lite.widget.LsSettingsView;
import de.fendalia.conni.lernspass.mathe2lite.widget.SettingsChangeListener;
import games.AudioFeedback;
import games.Game;
import games.GameLoader;
import games.GameItem;
import progress.Badge;
import progress.GameState;
import progress2.HistoryEntry;
import sprite.SpriteFrameListener;
import app.media.Utils;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class AbstractGameActivity extends BaseLernspassActivity implements SpriteFrameListener, SettingsChangeListener {

    /**
     * Static, so every game activity shares one loader; onCreate creates it only while it is still
     * null.
     */
    protected static GameLoader gameLoader;
    protected int gameID;
    /**
     * Starts at 108, which restartTimer checks to spot its first call. After that it holds the
     * tasksDone count at which advanceIfReady plays a cheer.
     */
    protected int nextLevelTarget = 108;
    protected ViewSwitcher settingsSwitcher;
    /**
     * Maps each setting item id to its stored value string; loadSettingValues fills it and
     * isEasyMode reads the "level" entry.
     */
    protected Map settingValues = new HashMap();
    protected int tasksTodo;

    protected int tasksDone;
    protected int tasksWrong;

    protected ImageView helpButton;
    protected ImageView learnButton;

    protected LsProgressView progressView;
    protected AudioFeedback audioFeedback;

    private long elapsedTime;
    private long startTime;



    /**
     * False once onTaskWrong runs for the current task. incrementWrongTasks reads it, and
     * markCorrect, setCorrect and resetTasks set it back to true.
     */
    private boolean correct;
    private Game gameData;
    /**
     * Id of the game that getReward unlocked in this session, or -1 for none. onResume sets it
     * back to -1 and onBackPressed reports it.
     */
    private int unlockedGameId = -1;


    protected LsSettingsView settingsView;
    /**
     * Set when the settings panel is hidden to restart the game, so the next playIntro call plays
     * nothing and clears the flag.
     */
    protected boolean skipIntro = false;

    protected LsGameNavi gameNavi;

    protected LevelState screenState = LevelState.INIT;

    protected void initViews() {
        // Every view below, including the settings panel buttons, is wired only when the layout
        // has a navi view.
        settingsSwitcher = (ViewSwitcher) findViewById(R.id.ls_100_viewswitcher);

        // header and navi
        gameNavi = (LsGameNavi) findViewById(R.id.ls_100_navi);
        if (gameNavi != null) {
            // The title drawable is looked up by name, for example language "de" and game 130 give
            // "de_title_130".
            Drawable resImage = Utils.getImageDrawable(getApplicationContext(),
                    AppConfig.language + "_title_" + gameID);
            gameNavi.setGameTitel(resImage);

            View button = gameNavi.findViewById(R.id.ls_100_navi_settings);
            button.setOnClickListener(new ShowSettingsListener(this));

            button = gameNavi.findViewById(R.id.ls_100_navi_back);
            button.setOnClickListener(new BackPressListener(this));

            helpButton = (ImageView) gameNavi.findViewById(R.id.ls_100_navi_help);
            helpButton.setOnClickListener(new GameHelpToggleListener(this));
            learnButton = (ImageView) gameNavi.findViewById(R.id.ls_100_navi_learn);
            learnButton.setOnClickListener(new LearnToggleListener(this));

            progressView = (LsProgressView) gameNavi.findViewById(R.id.ls_100_navi_progress);

            // buttons in settings view
            button = findViewById(R.id.ls_105_settings_back);
            button.setOnClickListener(new SaveAndExitListener(this));

            button = findViewById(R.id.ls_105_settings_again);
            button.setOnClickListener(new SaveAndHideSettingsListener(this));

            settingsView = (LsSettingsView) findViewById(R.id.ls_105_settings_view);
            // Reads gameData, so loadGame has to run before initViews.
            settingsView.setupSettings(AppConfig.language, gameData.getSettingItems(),
                    isInternationalLocale());
            settingsView.setLsSettingsListener(this);

            // In an international locale the help and learn buttons are hidden, because their
            // narration is not offered there.
            if (isInternationalLocale()) {
                helpButton.setVisibility(View.GONE);
                learnButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Fills settingValues with each setting item's stored value for this game, or with the item's
     * default value when nothing is stored.
     */
    protected void loadSettingValues() {
        List<GameItem> values = gameData.getSettingItems();
        for (int i = 0; i < values.size(); i++) {
            GameItem info = (GameItem) values.get(i);
            String selectedValue = progress.getStringOrDefault(info.id, gameID, info.defaultValue);
            settingValues.put(info.id, selectedValue);
        }
    }

    /**
     * Without a "level" setting the game counts as easy.
     */
    protected boolean isEasyMode() {
        if (settingValues.containsKey("level")) {
            return settingValues.get("level").equals("easy");
        } else {
            return true;
        }
    }

    protected boolean allTasksDone() {
        return tasksDone == tasksTodo;
    }

    /**
     * The button's selected state is the toggle. Selecting it plays "<gameID>_help" and
     * deselecting it stops the effects. onSpriteEvent also deselects it when a matching sprite
     * event arrives.
     */
    protected void toggleHelp() {
        if (!helpButton.isSelected()) {
            helpButton.setSelected(true);
            String mpegName = String.valueOf(gameID) + "_help";
            soundPlayer.play(localizedName(mpegName));
        } else {
            helpButton.setSelected(false);
            soundPlayer.stopSfx();
        }
    }

    protected void toggleLearn() {
        if (!learnButton.isSelected()) {
            learnButton.setSelected(true);
            String mpegName = String.valueOf(gameID) + "_learn";
            soundPlayer.play(localizedName(mpegName));
        } else {
            learnButton.setSelected(false);
            soundPlayer.stopSfx();
        }
    }

    /**
     * Counts the current task as wrong only if onTaskWrong ran since correct was last set true, so
     * several wrong tries on one task still add one.
     */
    protected void incrementWrongTasks() {
        if (!correct) {
            tasksWrong++;
        }
    }

    /**
     * Also redraws the progress bar at zero, with animation.
     */
    protected void resetTasks() {
        tasksDone = 0;
        tasksWrong = 0;
        correct = true;
        updateProgress(false);

    }

    /**
     * The first call sets the cheer target to 1. Later calls use Utils.randomInt on half the task
     * count, for example 10 tasks give randomInt(5).
     */
    protected void restartTimer() {
        boolean onFirstRun = nextLevelTarget == 108;
        if (onFirstRun) {
            nextLevelTarget = 1;
        } else {
            nextLevelTarget = Utils.randomInt(tasksTodo / 2);
        }
        // Uptime milliseconds are the base that finishGame subtracts to get elapsedTime.
        startTime = SystemClock.uptimeMillis();
    }

    protected IntroLength playIntro() {
        return playIntroDelayed(0);
    }

    /**
     * Returns NONE when the intro is skipped after a settings restart. Otherwise it tries the long
     * intro at delay + 1000 ms, and if unlockAndNotify refuses it, plays the short one at delay +
     * 750 ms. For game 130 with delay 0 that is "130_intro_long" at 1000 ms or "130_intro_short"
     * at 750 ms.
     */
    protected IntroLength playIntroDelayed(int delay) {
        IntroLength result = IntroLength.NONE;

        if (skipIntro) {
            // restart of the game via settings view
            skipIntro = false;
        } else {

            String mpegName = String.valueOf(gameID) + "_intro_";

            if (unlockAndNotify(mpegName + "long", delay + 1000)) {
                result = IntroLength.LONG;
            } else {
                soundPlayer.playDelayed(localizedName(mpegName + "short"), delay + 750);
                result = IntroLength.SHORT;
            }
        }

        return result;
    }

    /**
     * Plays the cheer only when tasksDone hits the target. If a sound is still playing, the target
     * moves up by one but never past tasksTodo. For example, target 3 with 10 tasks becomes 4.
     */
    protected boolean advanceIfReady() {
        if (tasksDone == nextLevelTarget) {
            if (!soundPlayer.isPlaying()) {
                return playRightSound();
            } else {
                // a sound is still playing: try again at the next task
                nextLevelTarget = Math.min(1 + nextLevelTarget, tasksTodo);
            }
        }
        return false;
    }

    protected boolean playSuccess() {
        return playSuccessSound(gameData.getSilentSuccessDelay());
    }

    /**
     * With a selected badge or an international locale, the sound is posted after silentDelay and
     * false is returned. Otherwise it plays after 500 and the result says whether a sound name was
     * found.
     */
    protected boolean playSuccessSound(int silentDelay) {
        String mpegName = String.valueOf(gameID) + "_success";
        String selectedKey = audioFeedback.getSoundName(mpegName);
        boolean isUnlocked = false;

        if (settingsView.hasSelectedBadge() || isInternationalLocale()) {
            // A PlayVoiceTask posted here is dropped if setSettingsViewVisible clears the handler
            // before it runs.
            handler.postDelayed(new PlayVoiceTask(this, selectedKey), silentDelay);
        } else {
            soundPlayer.playDelayed(localizedName(selectedKey), 500);
            isUnlocked = (selectedKey != null);
        }
        return isUnlocked;
    }

    protected void markCorrect() {
        correct = true;
    }

    /**
     * The result tells the caller whether audioFeedback found a sound name for "100_right".
     */
    protected boolean playRightSound() {
        String hurraSound = audioFeedback.getSoundName("100_right");
        soundPlayer.play(localizedName(hurraSound));
        return (hurraSound != null);
    }

    protected boolean playWrongSound(int errorDelay) {
        String selectedKey = audioFeedback.getSoundName("100_wrong");
        soundPlayer.playDelayed(localizedName(selectedKey), errorDelay);
        return (selectedKey != null);
    }

    /**
     * Returns null unless every task is done. Otherwise it awards the first badge in the order
     * CORRECT, OFTEN, QUICK that is not yet learned for this game and whose condition holds, and
     * stores it as learned.
     */
    protected Badge getReward() {
        Badge result = null;

        boolean isAllDone = allTasksDone();

        if (!isAllDone) {
            return null;
        }

        Badge key = Badge.CORRECT;

        if (result == null) {
            boolean isSettingsLearned = progress.isSettingLearned(key.toString(), this.gameID);
            boolean noMistakes = (this.tasksWrong == 0);

            // no mistakes: add the badge and unlock the next game
            if (!isSettingsLearned  && noMistakes) {
                progress.addLearnedKey(key.toString(), this.gameID);
                result = key;

                // Games are spaced by 10, so finishing 130 without mistakes can unlock 140. From
                // 170 upward nothing is unlocked, and nothing is unlocked while GameState.enabled
                // is set.
                int nextGameId = this.gameID + 10;

                boolean isLastGame = this.gameID >= 170;
                boolean isGameLockEnabled = GameState.enabled;

                if (!isLastGame && !isGameLockEnabled) {
                    // report the next game back unless replaceFlag returned true
                    if (!progress.replaceFlag(true, nextGameId)) {
                        unlockedGameId = nextGameId;
                    }
                }
            }
        }

        if (result == null) {
            key = Badge.OFTEN;

            boolean isSettingsLearned = progress.isSettingLearned(key.toString(), this.gameID);

            // OFTEN is awarded only when progress reports zero days remaining for this game.
            if (!isSettingsLearned && progress.getDaysRemaining(gameID) == 0) {
                progress.addLearnedKey(key.toString(), this.gameID);
                result = key;
            }
        }

        // no mistakes and faster than the stored best time
        if (result == null) {
            key = Badge.QUICK;
            boolean isSettingsLearned = progress.isSettingLearned(key.toString(), this.gameID);

            // QUICK needs no mistakes and an elapsed time below the best time stored for the
            // current settings key.
            if (!isSettingsLearned && this.tasksWrong == 0
                    && elapsedTime < progress.getBestTime(getSettingsKey(), this.gameID)) {
                progress.addLearnedKey(key.toString(), this.gameID);
                result = key;
            }

        }
        return result;
    }

    protected void saveResult() {
        Date date = new Date();
        // Share of tasks done without a mistake, for example 10 done with 2 wrong gives 0.8.
        float score = (float) (this.tasksDone - this.tasksWrong) / this.tasksDone;
        HistoryEntry entry = new HistoryEntry(date, score, elapsedTime);
        String key = getSettingsKey();
        progress.addGameResult(key, this.gameID, entry);
    }

    protected void updateProgress(boolean setImmediatly) {
        // Fraction for the bar plus the done count as text, for example 3 of 10 gives 0.3 and "3".
        float pc = (float)this.tasksDone / this.tasksTodo;
        String scoreTxt = String.valueOf(this.tasksDone);
        progressView.setProgress(pc, scoreTxt, setImmediatly);
    }

    @Override
    public void onToggled(boolean state, String key) {
        if (state) {
            soundPlayer.play(localizedName(key));
        } else {
            soundPlayer.stopSfx();
        }
    }


    @Override
    public void onLevelSet(String nextTaskKey, int millis) {
        soundPlayer.playDefaultDelayed(nextTaskKey, millis);
    }

    public int getGameID() {
        return this.gameID;
    }

    /**
     * Builds "id::value" pairs from the stored or default setting values, joined with "#", for
     * example "level::easy#count::20". With no setting items the key is empty. Results and best
     * times are filed under this key.
     */
    protected String getSettingsKey() {
        int itemCount = gameData.getSettingItems().size();
        String key = "";
        for (int idx = 0; idx < itemCount; idx++) {
            GameItem info = (GameItem) gameData.getSettingItems().get(idx);
            key += info.id + "::";
            String savedValue = progress.getStringOrDefault(info.id, this.gameID, info.defaultValue);
            key += savedValue;
            if (idx < itemCount - 1) {
                key += "#";
            }
        }
        return key;
    }

    public int getTasksDone() {
        return tasksDone;
    }

    public int getTasksWrong() {
        return tasksWrong;
    }

    @Override
    public void onLevelChanged(String key, int millis) {
        // This key gets a suffix from the days remaining: "_2" when progress reports 2 days, "_1"
        // otherwise.
        if (key.equals("105_person_often")) {
            boolean oneDayRemaining = progress.getDaysRemaining(this.gameID) == 2;
            key += oneDayRemaining ? "_2" : "_1";
        }
        soundPlayer.playDelayed(localizedName(key), millis);
    }

    @Override
    public void onSpriteEvent(String key) {

        // Event keys are matched by substring on this game's id. A success event opens the
        // settings panel, which also shows the badge.
        if (key.contains(gameID + "_help")) {
            helpButton.setSelected(false);
        } else if (key.contains(gameID + "_learn")) {
            learnButton.setSelected(false);
        } else if (key.contains(gameID + "_success")) {
            setSettingsViewVisible(true);
        }

    }

    /**
     * Switches back to the game view with no badge selected before the subclass's next step runs.
     */
    @Override
    public void onSpriteIdle() {
        settingsSwitcher.setDisplayedChild(0);
        settingsView.restoreSettings(null, progress, gameID);
        onNextStep();
    }

    /**
     * Hook for the game's next step, run each time the player is loaded.
     */
    public void onNextStep() {
    }

    @Override
    protected void addSpriteLayout(SpriteLayout spriteLayout) {
        super.addSpriteLayout(spriteLayout);

        // we provide the sound and event listening feature here
        spriteLayout.setSoundPlayer(soundPlayer);
        spriteLayout.setSpriteViewListener(this);
    }

    @Override
    public void onBackPressed() {
        introShown = false;
        Intent resultIntent = getIntent();
        setResult(RESULT_OK, resultIntent);
        // The unlocked game id is put on the result intent only when getReward unlocked one during
        // this session.
        if (unlockedGameId > -1) {
            resultIntent.putExtra("UNLOCKED_GAME_ID", unlockedGameId);
        }
        finish();
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (gameLoader == null) {
            gameLoader = new GameLoader(this);
        }

    }

    @Override
    protected void onPause() {
        overridePendingTransition(R.anim.grow_from_middle, R.anim.shrink_to_middle);
        // Saving runs on a new thread so onPause does not wait for it.
        new Thread(new SaveProgressTask(this)).start();
        super.onPause();
    }

    @Override
    protected void onResume() {
        unlockedGameId = -1;
        overridePendingTransition(R.anim.grow_from_middle, R.anim.shrink_to_middle);
        super.onResume();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // The player is loaded again on every focus gain, and onSpriteIdle later runs
            // onNextStep.
            new LoadPlayerTask(this).execute();
        }
    }

    public void setCorrect(boolean correct) {
        this.correct = correct;
    }

    public void setGameID(int gameID) {
        this.gameID = gameID;
    }

    protected void setSettingsViewVisible(boolean settingsVisible) {
        // Sounds and every pending handler callback are stopped first, so delayed voices from the
        // previous state do not play over the new one.
        soundPlayer.stopSfx();
        soundPlayer.stopAll();
        handler.removeCallbacksAndMessages(null);

        // Showing is skipped when the panel is already displayed, so the badge animation and slide
        // do not replay.
        if (settingsVisible && settingsSwitcher.getDisplayedChild() != 1) {
            settingsSwitcher
                    .setInAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_in_from_top));
            settingsSwitcher.setOutAnimation(AnimationUtils
                    .loadAnimation(this, R.anim.slide_out_to_bottom));
            settingsSwitcher.setDisplayedChild(1);

            settingsView.animateSelectedBadge();
            screenState = LevelState.SETTINGS;

        } else if (!settingsVisible) {
            // restart current game
            skipIntro = true;

            resetTasks();
            settingsSwitcher
                    .setInAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_in_from_bottom));
            settingsSwitcher.setOutAnimation(AnimationUtils
                    .loadAnimation(this, R.anim.slide_out_to_top));
            settingsSwitcher.setDisplayedChild(0);
            screenState = LevelState.DEFAULT;
            restartTimer();
        }
    }

    public void setTasksDone(int tasksDone) {
        this.tasksDone = tasksDone;
    }

    public void setTasksTodo(int tasksTodo) {
        // While GameState.twoTasksPerGame is set, every game has 2 tasks.
        this.tasksTodo = (GameState.twoTasksPerGame) ? 2 : tasksTodo;
    }

    public void setTasksWrong(int tasksWrong) {
        this.tasksWrong = tasksWrong;
    }

    protected void finishGame() {
        screenState = LevelState.END;

        // elapsedTime has to be set here because saveResult and getReward both read it.
        elapsedTime = SystemClock.uptimeMillis() - startTime;
        // elapsed time is capped at 5 minutes
        elapsedTime = Math.min(elapsedTime, 5 * 60 * 1000);
        saveResult();

        Badge result = getReward();
        // A null badge restores the settings panel without a highlighted badge.
        settingsView.restoreSettings(result, progress, gameID);
    }

    protected void tryAdvance() {
        this.advanceIfReady();
    }

    protected void onTaskCompleted() {
        // Increments but caps at tasksTodo, so extra calls after the last task keep tasksDone at
        // tasksTodo.
        tasksDone = Math.min(++tasksDone, tasksTodo);
        soundPlayer.playDefault("s_task_complete");
        updateProgress(true);
        // Runs after the count so this task is counted wrong if onTaskWrong came before it.
        incrementWrongTasks();

        if (tasksDone == tasksTodo) {
            finishGame();
        } else {
            tryAdvance();
        }
    }

    protected void onTaskWrong() {
        // Marks the current task wrong for the next onTaskCompleted and plays the wrong sound 500
        // ms later.
        correct = false;
        soundPlayer.playDefault("s_task_wrong");
        playWrongSound(500);
    }

    /**
     * gameData has to be set before audioFeedback and tasksTodo are read from it.
     */
    protected void loadGame(int newGameId) {
        this.setGameID(newGameId);
        this.gameData = gameLoader.getGame(newGameId);
        this.audioFeedback = gameData.getAudioFeedback();
        this.setTasksTodo(gameData.getTasksTodo());
    }
}
