/*
 * Runs a subtraction game in which the second operand is split into tens and ones, and a frog
 * sprite jumps across three stones, each holding a TaskDisplay for one step. onCreate calls
 * loadGame, then initViews, and hides every label. The INIT step in onNextStep runs restartTimer,
 * which builds the task set and calls markCorrect to lay out a task. Answers come back through
 * onAnswer, and jumps follow from them. When a jump animation ends, onSpriteChanged moves
 * screenState on and posts delayed runnables for the next step. busy, pendingDisplays,
 * subtractTens and screenState are shared by all of these steps.
 */
package de.fendalia.conni.lernspass.mathe2lite.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;

import app.media.Utils;
import app.path.FadeDirection;
import app.path.PathBuilder;
import app.path.PathEvaluator;
import app.path.PathSegment;
import arithmetic.Task;
import app.ui.BaseActivity;
import de.fendalia.conni.android.widget.ConniImageView;
import de.fendalia.conni.android.widget.ConniNumberLabel;
import de.fendalia.conni.android.widget.ConniTextLabel;
import de.fendalia.conni.android.widget.sprite.SpriteLayout;
import de.fendalia.conni.lernspass.mathe2lite.R;
import de.fendalia.conni.rmw.task.TaskDisplay;
import de.fendalia.conni.rmw.task.TaskKeyboard;
import generator.ConfiguredTaskBuilder;
import hints.HintRule;
import task.input.AnswerResult;
import task.input.DisplaySelector;
import task.input.DisplayState;
import task.input.InputCallbacks;
import task.input.InputMode;
import task.input.TaskInputHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Controller class for the frog stones activity
 *
 */
public class Ls130Activity extends
		AbstractGameActivity implements InputCallbacks {

	/**
	 * Created in loadGame. restartTimer calls build() on it, and markCorrect then takes one task
	 * per call through nextStep() while hasNext() is true.
	 */
	private ConfiguredTaskBuilder taskBuilder;
	private HintRule hintRule;
        
	TaskKeyboard keyboard;
        /**
         * Holds the displays that still wait for a right answer, as a raw list of TaskDisplay. Its
         * first element is the default display, and it is attached to the keyboard after the jump
         * to stone two.
         */
        private List pendingDisplays;
        /**
         * Set true when the piranha starts swimming out, and false when swimPiranhaIn starts.
         */
        boolean piranhaVisible = false;
        /**
         * Set true while a jump or a wrong-answer reaction runs. It is cleared when the stone-one,
         * stone-two or stone-three jump animation ends.
         */
        boolean busy = false;
        private Task currentTask;
        private TaskInputHandler taskDisplayController;
        /**
         * Chooses the stone-two solution: true means left operand minus tens, false means left
         * operand minus ones. updateSolutionAndBurp flips it.
         */
        private boolean subtractTens;

	View frogButton;

	/**
	 * -1 means not measured yet. animateLabelSwap measures it once, from the gap between the two
	 * arrow labels, and then reuses it.
	 */
	float stoneSpacing = -1;

	private TaskDisplay taskDisplay1;
	private TaskDisplay taskDisplay2;
	private TaskDisplay taskResultDisplay;

	private ConniNumberLabel cloudNumber1;
	private ConniNumberLabel cloudNumber2;
	private ConniNumberLabel cloudResult;

	private ConniTextLabel cloudSign;
	private ConniTextLabel cloudEquals;

	private ConniTextLabel arrow1Label;
	private ConniTextLabel arrow2Label;

	private ConniImageView arrow1;
	private ConniImageView arrow2;

	SpriteLayout frog;
	SpriteLayout piranha;

	/**
	 * Keeps the tap target over the frog after the frog has moved sideways.
	 */
	final void syncGroupToFrog() {
		frogButton.setTranslationX(frog.getTranslationX());
	}

	@Override
	protected void loadGame(int gameId) {
		super.loadGame(gameId);
		// The hint rule is created before the builder because the builder takes it.
		// loadSettingValues switches it on only in easy mode.
		hintRule = new HintRule();
		taskBuilder = new ConfiguredTaskBuilder(tasksTodo, 100, 32,	hintRule);
		// A new game starts with stone two expecting the left operand minus the tens.
		subtractTens = true;
	}

	@Override
	protected void initViews() {
		super.initViews();
		
		keyboard = (TaskKeyboard) findViewById(R.id.rw_task_keyboard);
		keyboard.setBlockLayoutChanges(true);
		
		// Append mode feeds key presses into the attached display. Registering the activity as
		// listener routes onAnswer and onFocusChanged here.
		taskDisplayController = new TaskInputHandler(InputMode.Append, keyboard);
		taskDisplayController.setListener(this);

		taskDisplay1 = (TaskDisplay) findViewById(R.id.ls_130_stone_task_number1);
		taskDisplay2 = (TaskDisplay) findViewById(R.id.ls_130_stone_task_number2);
		taskResultDisplay = (TaskDisplay) findViewById(R.id.ls_130_stone_task_result);

		// Only stone two and the result stone report to the controller; taskDisplay1 gets no
		// listener here.
		taskDisplay2.setTaskDisplayListener(taskDisplayController);
		taskResultDisplay.setTaskDisplayListener(taskDisplayController);
		
		// This is the list before the first task; markCorrect replaces it for each task.
		pendingDisplays = new ArrayList();
		pendingDisplays.add(taskDisplay2);
		pendingDisplays.add(taskResultDisplay);

		frog = (SpriteLayout) findViewById(R.id.ls_130_frog);
		addSpriteLayout(frog);

		frogButton = findViewById(R.id.ls_130_frog_button);
		frogButton.setClickable(true);
		frogButton.setOnClickListener(new QuakClickListener(this));

                piranha = (SpriteLayout) findViewById(R.id.ls_130_piranha);
                addSpriteLayout(piranha);
                piranha.setClickable(true);
                piranha.setOnClickListener(new StartTaskClickListener(this));
                // Hidden until swimPiranhaIn places it off screen and shows it.
                piranha.setVisibility(View.INVISIBLE);

		ViewGroup cloud = (ViewGroup) findViewById(R.id.ls_130_cloud);
		cloudNumber1 = (ConniNumberLabel) cloud.findViewById(R.id.ls_130_cloud_number1);
		cloudNumber2 = (ConniNumberLabel) cloud.findViewById(R.id.ls_130_cloud_number2);
		cloudResult = (ConniNumberLabel) cloud.findViewById(R.id.ls_130_cloud_result);
		cloudSign = (ConniTextLabel) cloud.findViewById(R.id.ls_130_cloud_sign);
		cloudEquals = (ConniTextLabel) cloud.findViewById(R.id.ls_130_cloud_equals);

		arrow1 = (ConniImageView) findViewById(R.id.ls_130_arrow1);
		arrow2 = (ConniImageView) findViewById(R.id.ls_130_arrow2);
		arrow1Label = (ConniTextLabel) findViewById(R.id.ls_130_arrow1_label);
		arrow2Label = (ConniTextLabel) findViewById(R.id.ls_130_arrow2_label);
	}

	/**
	 * Also sets the cloud translations back to 0, so markCorrect's shift and animateResultIn's
	 * slide back start from a known place.
	 */
	private void resetLabels() {
		cloudNumber1.setLabelText("");
		cloudNumber2.setLabelText("");
		cloudResult.setLabelText("");

		arrow1Label.setLabelText("");
		arrow2Label.setLabelText("");

		taskDisplay1.setTaskState(DisplayState.NoInput);
		taskDisplay2.setTaskState(DisplayState.NoInput);
		taskResultDisplay.setTaskState(DisplayState.NoInput);

		taskDisplay1.setTaskText("");
		taskDisplay2.setTaskText("");
		taskResultDisplay.setTaskText("");

		cloudNumber1.setTranslationX(0);
		cloudNumber2.setTranslationX(0);
		cloudResult.setTranslationX(0);
		cloudSign.setTranslationX(0);
		cloudEquals.setTranslationX(0);
	}
	
	@Override
	protected boolean playRightSound() {
		String name = audioFeedback.getSoundName("100_right_calc");
		soundPlayer.play(localizedName(name));
		// Returns true only when audioFeedback gives a name for the key.
		return name != null;
	}

	@Override
	protected void loadSettingValues() {
		super.loadSettingValues();
		hintRule.setEnabled(isEasyMode());
	}

	/**
	 * Acts on screenState. INIT sets up the game and moves to DEFAULT. CORRECT only syncs the tap
	 * target, and CORRECT2 also completes the task. END shows the settings. Any other state does
	 * nothing.
	 */
	@Override
	public void onNextStep() {
		LevelState state = screenState;
		if (state == LevelState.INIT) {
			super.onNextStep();
			resetTasks();
			playIntro();
			restartTimer();
			screenState = LevelState.DEFAULT;
		} else if (state == LevelState.CORRECT) {
			syncGroupToFrog();
		} else if (state == LevelState.CORRECT2) {
			onTaskCompleted();
			syncGroupToFrog();
		} else if (state == LevelState.END) {
			setSettingsViewVisible(true);
		}
	}

	/**
	 * Does nothing once the builder has no more tasks. For left operand 83 and right operand 47:
	 * tens is 40 and ones is 7. The arrows read "- 40" and "- 7". Stone two expects 43 when
	 * subtractTens is true and 76 when it is false. The result stone expects the task result.
	 */
	@Override
	protected void markCorrect() {
		if (taskBuilder.hasNext()) {
			super.markCorrect();

			currentTask = taskBuilder.nextStep();
			cloudNumber2.setSelected(true);

			cloudNumber1.setLabelNumber(currentTask.getLeftOperand());
			cloudNumber2.setLabelNumber(currentTask.getRightOperand());
			cloudResult.setLabelNumber(currentTask.getResult());

			// Shifts the whole cloud sideways by an amount scaled like the frog; animateResultIn
			// later slides it back to 0.
			float shiftLabel = frog.getScaleFactor() * 35.0f;
			cloudNumber1.setTranslationX(shiftLabel);
			cloudNumber2.setTranslationX(shiftLabel);
			cloudResult.setTranslationX(shiftLabel);
			cloudSign.setTranslationX(shiftLabel);
			cloudEquals.setTranslationX(shiftLabel);

			int tens = (currentTask.getRightOperand() / 10) * 10;
			int ones = (currentTask.getRightOperand() % 10);

			arrow1Label.setLabelText("- " + String.valueOf(tens));
			arrow2Label.setLabelText("- " + String.valueOf(ones));

			taskDisplay1.setSolution(String.valueOf(currentTask.getLeftOperand()));

			if (subtractTens) {
				taskDisplay2.setSolution(String.valueOf(currentTask.getLeftOperand() - tens));
			} else {
				taskDisplay2.setSolution(String.valueOf(currentTask.getLeftOperand() - ones));
			}

			taskResultDisplay.setSolution(String.valueOf(currentTask.getResult()));

			// Swaps in the pending list that DisplaySelector picks from all three displays.
			pendingDisplays = DisplaySelector.selectDisplays(4,
					Arrays.asList(taskDisplay1, taskDisplay2, taskResultDisplay));

			// The jump and the piranha's swim start at the same time.
			jumpLongToStoneOne();
			swimPiranhaIn();
		}
	}

	@Override
	protected void finishGame() {
		super.finishGame();
		playSuccess();
	}

	/**
	 * Locks the keyboard and plays the sad sequence, then posts KeyboardEnableRunnable after 500
	 * ms.
	 */
	@Override
	protected void onTaskWrong() {
		super.onTaskWrong();
		busy = true;
		keyboard.setKeyboardEnalbed(false);
		frog.playAnimationSequence(new String[] { "quakSad", "lookSad" }, null, false, true);
		handler.postDelayed(new KeyboardEnableRunnable(this), 500);
	}

    /**
     * Removes the solved display from the pending list. If the piranha sits at translation 0, it
     * swims out. A right answer on stone two while displays still wait gives a short jump to stone
     * two. Any other case posts DeferredActionRunnable after 500 ms.
     */
    protected void onTaskSolvedRight(TaskDisplay taskDisplay) {
        boolean longJump = true;
        soundPlayer.play("s_task_button");
        pendingDisplays.remove(taskDisplay);

        if (piranha.getTranslationX() == 0) {
            swimPiranhaOut();
            piranhaVisible = true;
        }

        if (pendingDisplays.size() > 0 && taskDisplay.equals(taskDisplay2)) {
            keyboard.setKeyboardEnalbed(false);
            jumpShortToStoneTwo();
        } else {
            // Stone two still in InputNormal means it was never answered, so the runnable gets
            // longJump = true, as when the result is typed before the middle step.
            longJump = (taskDisplay2.getTaskState() == DisplayState.InputNormal);
            taskDisplayController.setDragFlapEnabled(false);
            handler.postDelayed(new DeferredActionRunnable(this, longJump), 500);
        }
    }

    @Override
    public void onFocusChanged(TaskDisplay taskDisplay, boolean gotFocus) {
        // Loss of focus is ignored. A running "frogJumps…" animation is not cut off by a look
        // animation.
        if (gotFocus == true) {
            boolean jumpingStone = frog.getCurrentAnimationID().startsWith("frogJumps");
            if (jumpingStone) {
                return;
            }
            String anim = taskDisplay.equals(taskResultDisplay) ?  "lookLastStone" : "lookNextStone";
            frog.playAnimation(anim);
        }
    }

	/**
	 * Flips subtractTens and recomputes stone two. For 83 − 47 with subtractTens now false, the
	 * solution becomes 83 − 7 = 76. The arrow labels then swap places, and the burp alternates by
	 * task count: tasksDone 0 gives "burp1" and 1 gives "burp2".
	 */
	final void updateSolutionAndBurp() {
		subtractTens = !subtractTens;

		int newSolution = currentTask.getLeftOperand();

		if (subtractTens) {
			newSolution -= (currentTask.getRightOperand() / 10) * 10;
		} else {
			newSolution -= currentTask.getRightOperand() % 10;
		}

		taskDisplay2.setSolution(String.valueOf(newSolution));

                animateLabelSwap();

		int mouthStartAnimIdx = 1 + (tasksDone) % 2;
		String burpAnim = "burp" + mouthStartAnimIdx;
		piranha.playAnimation(burpAnim);
	}

	private void jumpShortToStoneTwo() {
		busy = true;
		frog.playAnimationWithSuffix("jumpShort", "frogJumpsToStone2");
	}

	final void jumpShortToStoneThree() {
		busy = true;
		frog.playAnimationWithSuffix("jumpShort", "frogJumpsToStone3");
		animateResultIn();
	}

	/**
	 * Skips stone two: it clears the pending list, then fills stone two with its own solution and
	 * marks it right, so the row reads as finished.
	 */
	final void jumpLongToStoneThree() {
		pendingDisplays.clear();
		taskDisplay2.setTaskText(taskDisplay2.getSolution());
		taskDisplay2.setTaskState(DisplayState.InputIsRight);
		frog.playAnimationWithSuffix("jumpLong", "frogJumpsToStone3");
		animateResultIn();
	}

	/**
	 * Clears the frog's translation and move offset, so each task's jump starts from the same
	 * spot. The stones fade in over 500 ms after a 500 ms delay, during the jump.
	 */
	private void jumpLongToStoneOne() {
		frog.resetTranslation();
		frog.resetMoveOffset();

		busy = true;
		frog.playAnimationWithSuffix("jumpLong", "frogJumpsToStone1");

		AnimatorSet fadeInStones = Utils.fadeTogether(FadeDirection.IN, 500, cloudNumber1,
				cloudNumber2, cloudSign, taskDisplay1, taskDisplay2, taskResultDisplay);

		fadeInStones.setStartDelay(500);
		fadeInStones.start();
	}

	private void frogJumpOut() {
		// When "frogJumpsOut" ends, onSpriteChanged calls finishRound.
		frog.playAnimationWithOffset("jumpLong", "frogJumpsOut", 250);
	}

	/**
	 * The animated fade-out calls GameAnimationEndListener when it ends.
	 */
	private void finishRound() {
		screenState = LevelState.NEXT;
		animateLabelsOut(false);
	}

	@Override
	public void onAnswer(AnswerResult answer, String input, TaskDisplay taskDisplay) {
		switch (answer) {
		case Right:
			busy = true;
			onTaskSolvedRight(taskDisplay);
			break;
		case Wrong:
			onTaskWrong();
			break;
		// None is neither right nor wrong: it only gives sound and a look at the user.
		case None:
			soundPlayer.play("s_task_button");
			frog.playAnimation("lookUser");
			break;
		}
	}

	@Override
	public AnswerResult evaluateInput(String userInput, TaskDisplay taskDisplay) {
		return null;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// loadGame must run before initViews and resetTasks, which use the hint rule and builder
		// it creates.
		loadGame(130);

		setContentView(R.layout.activity_ls130);
		initViews();

		// Fades out with duration 0 and no end listener, so nothing shows before the intro.
		animateLabelsOut(true);
	}

	/**
	 * Acts on the animation that ended. The stone-one jump ends in a looping look, enables
	 * dragging and fades in the arrows. The stone-two jump enables the keyboard, attaches the next
	 * pending display, sets CORRECT and posts ResetGameStateTask. The stone-three jump sets
	 * CORRECT2 and posts NextTaskRunnable after 250 ms. The jump out finishes the round.
	 */
	@Override
	public void onSpriteChanged(SpriteLayout sl, String animationId, boolean endOfSequence) {
		if (animationId.equals("frogJumpsToStone1")) {
			frog.playAnimationTimes("lookCloudRight", -1);
			busy = false;
			taskDisplayController.setDragFlapEnabled(true);
			showArrowLabels();
		} else if (animationId.equals("frogJumpsToStone2")) {
			frog.playAnimationTimes("lookNextStone", -1);
			busy = false;
			keyboard.setKeyboardEnalbed(true);
			// Attaches null when no display is pending.
			taskDisplayController.attachDisplay(pendingDisplays.size() > 0 ? (TaskDisplay) pendingDisplays.get(0) : null);
			screenState = LevelState.CORRECT;
			handler.postDelayed(new ResetGameStateTask(this), 500);
		} else if (animationId.equals("frogJumpsToStone3")) {
			frog.playAnimationTimes("lookCloudLeft", -1);
			busy = false;
			screenState = LevelState.CORRECT2;
			handler.postDelayed(new NextTaskRunnable(this), 250);
		} else if (animationId.equals("frogJumpsOut")) {
			frog.playAnimation("sprite");
			finishRound();
		} else if (animationId.equals("quakHappy")) {
			frog.playAnimationTimes("lookUser", -1);
		}
	}

	/**
	 * Slides the cloud from markCorrect's shift back to 0 over 750 ms. The result and "=" fade in
	 * once the slide ends, because the fade's start delay matches the slide's length.
	 */
	private void animateResultIn() {
		cloudNumber2.setSelected(false);
		Utils.translateTogether("x", 0, 750, cloudNumber1, cloudNumber2,
				cloudResult, cloudSign, cloudEquals).start();

		AnimatorSet fadeIn = Utils.fadeTogether(FadeDirection.IN, 500, cloudResult, cloudEquals);
		fadeIn.setStartDelay(750);
		fadeIn.start();
	}

	/**
	 * instantly uses duration 0 and adds no end listener. Otherwise the fade lasts 500 ms and
	 * GameAnimationEndListener runs at its end.
	 */
	private void animateLabelsOut(boolean instantly) {
		AnimatorSet fadeOutStones = Utils.fadeTogether(FadeDirection.OUT, instantly ? 0 : 500,
				cloudNumber1, cloudNumber2, cloudResult, cloudSign, cloudEquals, arrow1, arrow2,
				arrow1Label, arrow2Label, taskDisplay1, taskDisplay2, taskResultDisplay);

		if (instantly == false) {
			fadeOutStones.addListener(new GameAnimationEndListener(this));
		}

		fadeOutStones.start();
	}

    private void swimPiranhaIn() {
        piranhaVisible = false;
        // getX() minus translation gives the layout left edge. Setting translation to −(left +
        // width) puts the whole fish off the left side. For left 100 and width 200, the
        // translation is −300 and the right edge lands at x = 0.
        float hideMouth = piranha.getX() - piranha.getTranslationX() + piranha.getWidth();
        ObjectAnimator swimIn = Utils.translateAnimator(piranha, "x", 0, 1000);
        piranha.setTranslationX(-hideMouth);
        piranha.setVisibility(View.VISIBLE);
        swimIn.addListener(new EyeAnimationEndListener(this));
        piranha.playAnimation("swim");
        swimIn.start();
    }

    private void swimPiranhaOut() {
        // Moves right by one screen width over 3000 ms; SpriteHideAnimationListener runs at the
        // end.
        ObjectAnimator swimOut = ObjectAnimator.ofFloat(piranha, "translationX", BaseActivity.displayMetrics.widthPixels).setDuration(3000);
        swimOut.addListener(new SpriteHideAnimationListener(this));
        piranha.playAnimation("swim");
        swimOut.start();
    }

	/**
	 * ObjectAnimator finds this method by reflection as the setter of "Label1PositionX", so its
	 * name and public access must stay. It sets both x and y.
	 */
	public void setLabel1PositionX(PathSegment position) {
		arrow1Label.setTranslationX(position.x);
		arrow1Label.setTranslationY(position.y);
	}

	public void setLabel2PositionX(PathSegment position) {
		arrow2Label.setTranslationX(position.x);
		arrow2Label.setTranslationY(position.y);
	}

        @Override
	public TaskDisplay getDefaultDisplay() {
		return pendingDisplays.size() > 0 ? (TaskDisplay) pendingDisplays.get(0) : null;
	}

	private void showArrowLabels() {
		AnimatorSet fadeInArrowsAndLabels = Utils.fadeTogether(FadeDirection.IN, 750, arrow1, arrow2, arrow1Label, arrow2Label);
		fadeInArrowsAndLabels.addListener(new NextStoneAnimationListener(this));
		fadeInArrowsAndLabels.start();
	}

	/**
	 * Each arrow label arcs into the other's place: label one goes from 0 to stoneSpacing, or
	 * back, and label two does the mirror move with negative offsets. For a spacing of 120 and a
	 * frog scale of 1.5, arcTop is −30 and label one passes through 60 on its way from 0 to 120.
	 * ResetBusyAnimationListener runs when both 1000 ms moves end.
	 */
	private void animateLabelSwap() {
		if (stoneSpacing == -1) {
			stoneSpacing = arrow2Label.getX() - arrow1Label.getX();
		}

		float label1Start = arrow1Label.getTranslationX() == 0 ? 0 : stoneSpacing;
		float label1End = arrow1Label.getTranslationX() == 0 ? stoneSpacing : 0;
		float arcTop = -20.0f * frog.getScaleFactor();

		PathBuilder label1path = new PathBuilder(label1Start, 0);
		label1path.addSegmentFromOrigin(stoneSpacing / 2.0f, 0, 0.5f, arcTop, 0);
		label1path.addSegmentFromOrigin(label1End, 0, 0.5f, arcTop, 0);

		ObjectAnimator label1Raise = ObjectAnimator.ofObject(this, "Label1PositionX", new PathEvaluator(), label1path.toArray());
		label1Raise.setDuration(1000);
		label1Raise.setInterpolator(new AccelerateDecelerateInterpolator());

		float label2Start = arrow2Label.getTranslationX() == 0 ? 0 : -stoneSpacing;
		float label2End = arrow2Label.getTranslationX() == 0 ? -stoneSpacing : 0;

		PathBuilder label2path = new PathBuilder(label2Start, 0);
		label2path.addSegmentFromOrigin(-stoneSpacing / 2.0f, 0, 0.5f, arcTop, 0);
		label2path.addSegmentFromOrigin(label2End, 0, 0.5f, arcTop, 0);

		ObjectAnimator label2Raise = ObjectAnimator.ofObject(this, "Label2PositionX", new PathEvaluator(), label2path.toArray());
		label2Raise.setDuration(1000);
		label2Raise.setInterpolator(new AccelerateDecelerateInterpolator());

		AnimatorSet swapLabels = new AnimatorSet();
		swapLabels.addListener(new ResetBusyAnimationListener(this));
		swapLabels.playTogether(label1Raise, label2Raise);
		swapLabels.start();
	}

	/**
	 * Builds a new task set, then lays out its first task.
	 */
	@Override
	protected void restartTimer() {
		super.restartTimer();

		taskBuilder.build();
		markCorrect();
	}

	@Override
	protected void tryAdvance() {
		super.tryAdvance();
		frogJumpOut();
	}

	/**
	 * Reloading the settings at the end turns the hint rule on or off for the current difficulty.
	 */
	@Override
	protected void resetTasks() {
		super.resetTasks();
		taskDisplayController.reset();

		frog.resetTranslation();
		resetLabels();
		animateLabelsOut(true);
		loadSettingValues();
	}
}
