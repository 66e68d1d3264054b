/*
 * An on-screen digit keyboard that slides vertically between a hidden and an open offset, and
 * reports key presses and show or hide events to a KeyboardListener. The constructor inflates one
 * of two layouts, wires the drag flap to a gesture detector, and numbers the key labels in child
 * order. show and hide set the open flag first, then move the view either at once or through an
 * ObjectAnimator. When the move is animated, the animator's end callback tells the listener. The
 * flap, gesture and delete helpers read the package-private fields.
 */
package de.fendalia.conni.rmw.task;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import app.media.Utils;

import de.fendalia.conni.android.widget.ConniNumberLabel;
import de.fendalia.conni.android.widget.ScaleLayout;
import de.fendalia.conni.lernspass.mathe2lite.R;

import task.input.KeyboardListener;

public class TaskKeyboard extends ScaleLayout implements View.OnClickListener, Animator.AnimatorListener {

    public TaskKeyboard(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TaskKeyboard(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (attrs != null) {
            TypedArray styleAttr = getContext().obtainStyledAttributes(attrs, R.styleable.TaskKeyboard, 0, 0);
            // Layout type comes from keyboardMode and defaults to 1. Without attrs it also stays 1.
            layoutType = styleAttr.getInteger(R.styleable.TaskKeyboard_keyboardMode, 1);
            styleAttr.recycle();
        }
        // Converts 200 dp into pixels, rounded; e.g. densityDpi 320 gives 320 * 200 / 160 + 0.5 =
        // 400.5, stored as 400. The field is static, so the last keyboard built sets it for all.
        flingThreshold = (int)(getResources().getDisplayMetrics().densityDpi * 200f / DisplayMetrics.DENSITY_DEFAULT + 0.5);

        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Layout type 1 uses the ls1 layout. Any other type uses ls2, except in the layout editor,
        // where nothing is inflated.
        int layout = layoutType == 1 ? R.layout.rw_task_keyboard_ls1 : isInEditMode() ? 0 : R.layout.rw_task_keyboard_ls2;
        if (layout != 0) inflater.inflate(layout, this, true);
        gestureDetector = new GestureDetector(context, new KeyboardGestureListener(this));
        dragFlap = findViewById(R.id.rw_task_keyboard_flap);
        final ImageView background = (ImageView)findViewById(R.id.rw_task_keyboard_bg);
        if (!isInEditMode()) {
            dragFlap.setOnTouchListener(new KeyboardFlapTouchListener(this));
            // The flap starts disabled, so show does nothing until setDragFlapActive(true) is
            // called.
            setDragFlapActive(false);
            if (layoutType == 2) {
                findViewById(R.id.rw_task_keyboard_delete).setOnClickListener(new KeyboardDeleteClickListener(this));
            	// The ls2 layout opens to offset 95 instead of 0, the same value
            	// setRangeTo10(true) sets.
            	rangeOffset = 95;
            }
            background.setImageDrawable(Utils.getImageDrawable(context, "keyboard_background"));
        } 
        
        /* assign the digits to the key labels */
        int digit = layoutType == 1 ? 0 : 1;
        ConniNumberLabel label;
        View v;
        // Labels are numbered in child order: layout 1 gives 0, 1, 2 and on, while layout 2 starts
        // at 1 and wraps to 0 after 9, giving 1 to 9 then 0.
        for (int i = 0, childs = getChildCount(); i < childs; i++) {
            v = getChildAt(i);
            if (v instanceof ConniNumberLabel) {
                label = (ConniNumberLabel)v;
                label.updateLabelNumber(digit, 0.6f, true, true);
                label.setLabelTextColor(0xFFFFFFFF);
                label.setOnClickListener(this);
                digit++;
            }
            if (digit == 10 && layoutType == 2) {
                digit = 0;
            }
        }
    }

    public void startAnimation(ObjectAnimator anim) {
        // Keyboards with an open offset animate in 350 ms, others in 500 ms.
        anim.setDuration(rangeOffset == 0 ? 500 : 350);
        // Registering this keyboard makes onAnimationEnd report the finished move to the listener.
        anim.addListener(this);
        anim.start();
    }

    public void hide(boolean animate) {
        // open is cleared before the move, so a second call during the animation returns early.
        if (!open) return;
        open = false;
        // Offsets are in base units scaled by measured height over original height; e.g. a factor
        // of 2 hides at 400 pixels and opens at 0 or 190.
        float factor = (float)getMeasuredHeight() / originalHeight;
        if (animate) {
            startAnimation(ObjectAnimator.ofFloat(this, "translationY", rangeOffset * factor, 200 * factor));
        } else {
            setTranslationY(200 * factor);
            if (listener != null) listener.onKeyboardHidden(this);
        }
    }

    public void onAnimationCancel(Animator animation) {
    }

    public void onAnimationEnd(Animator animation) {
        if (listener == null) return;
        // Reports from the open flag at the moment the animation ends, so a reversed show or hide
        // is reported by its final state.
        if (open) listener.onKeyboardShown(this);
        else listener.onKeyboardHidden(this);
    }

    public void onAnimationRepeat(Animator animation) {
    }

    public void onAnimationStart(Animator animation) {
    }

    public void onClick(View v) {
        if (!(v instanceof ConniNumberLabel)) return;
        // Key presses count only while input is enabled, the keyboard is open and a listener is
        // set; the label's text is passed on.
        if (!keyboardEnabled || !open || listener == null) return;
        ConniNumberLabel numberLabel = (ConniNumberLabel)v;
        listener.onTextEntered(numberLabel.getLabelText());
    }

    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Each pending layout pass pushes the keyboard to its hidden position and clears open;
        // with blockLayoutChanges false this repeats on every layout.
        if (initialLayoutPending) {
            setY(t + (float)getMeasuredHeight() / originalHeight * 200);
            open = false;
            initialLayoutPending = !blockLayoutChanges;
        }
    }

    public boolean isOpen() {
        return open;
    }

    public void show(boolean animate) {
        // Refuses to open while the drag flap is disabled; hide has no such check.
        if (open || !dragFlap.isEnabled()) return;
        open = true;
        float factor = (float)getMeasuredHeight() / originalHeight;
        if (animate) {
            startAnimation(ObjectAnimator.ofFloat(this, "translationY", 200 * factor, rangeOffset * factor));
        } else {
            setTranslationY(rangeOffset * factor);
            if (listener != null) listener.onKeyboardShown(this);
        }
    }

    public void setBlockLayoutChanges(boolean blockLayoutChanges) {
        this.blockLayoutChanges = blockLayoutChanges;
    }

    /**
     * Enables or disables the drag flap. While the flap is inactive the
     * keyboard cannot be shown and the flap ignores touch events.
     * @param active true to set the flap active
     */
    public void setDragFlapActive(boolean active) {
        dragFlap.setEnabled(active);
    }

    public void setKeyboardEnalbed(boolean enabled) {
        this.keyboardEnabled = enabled;
    }

    public void setRangeTo10(boolean set) {
		// true moves the open position to offset 95, false to 0; the hidden offset stays at 200.
		rangeOffset = set ? 95 : 0;
	}

	public void setTaskKeyboardListener(KeyboardListener callback) {
        listener = callback;
    }

    /**
     * Sets the open flag without moving the keyboard.
     * @param value
     */
    public void setVisible(boolean value) {
        open = value;
    }

    private boolean keyboardEnabled = true;
    /**
     * Read by the flap, gesture and delete helpers to decide between show, hide and ignoring
     * input.
     */
    boolean open = false;
    View dragFlap;
    KeyboardListener listener;
    GestureDetector gestureDetector;
    static int flingThreshold = 200;
    private int layoutType = 1;
    private boolean initialLayoutPending = true;
	/**
	 * Open-position translation in base units, scaled at each move; 0 opens fully, 95 leaves the
	 * keyboard partly lowered.
	 */
	private int rangeOffset = 0;
    /**
     * When set, the keyboard is moved to its hidden position only on the first layout pass.
     */
    private boolean blockLayoutChanges = false;
}
