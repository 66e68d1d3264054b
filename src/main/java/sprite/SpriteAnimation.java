/*
 * Drives a multi-layer sprite animation: on each tick it draws the current frame of every
 * FrameGroup into its SpriteView and reports start, sound labels and finish to an
 * AnimationListener. start resets the run and posts frameRunnable on the layout. The runnable
 * reposts itself every delay milliseconds and then calls advanceFrame, which moves index forward
 * or, when SpriteInfo is reversed, backward. At the end, endAnimation either stops or, while
 * SpriteInfo still has runs remaining, schedules the next run after a random pause. Methods that
 * change the run state are synchronized.
 */
package sprite;

import android.graphics.Point;

import de.fendalia.conni.android.widget.sprite.SpriteLayout;

import java.util.ArrayList;
import java.util.Map;

public class SpriteAnimation {

    private int frameCount;
    /**
     * Pause between runs as [min, max] in frames; with fewer than two entries, runs follow each
     * other without a pause.
     */
    private int[] delayRange = new int[0];
    private ArrayList frames;
    private Map labels;

    private int index = 0;
    /**
     * Set by reset so that the first drawn frame of a run fires onStart once.
     */
    private boolean pendingStart;
    // The duration of one frame.
    long delay = 0L;
    private int fps;
    private boolean playing = false;
    private long frameInterval = 1000L / 60;
    /**
     * Sound label last sent with onSound(true, ...); it is passed to onSound(false, ...) if the
     * run is stopped.
     */
    private String currentLabel = null;

    // Runnable that advances one frame and reschedules itself
    Runnable frameRunnable = new AnimationTicker(this);

    SpriteLayout view;

    private SpriteInfo info;

    private Point position;

    private AnimationListener listener;

    public SpriteAnimation(SpriteLayout view, SpriteInfo info) {
        this.view = view;
        this.info = info;
    }

    private void drawFrame(SpriteView view, FrameBitmap frameBitmap) {
        SpriteFrame frame = frameBitmap.getFrame();
        boolean visible = frame.isVisible();
        if (visible) {
            view.showFrame(frameBitmap.getBitmap(), frame);
        }
    }

    /**
     * When remaining is 0 the animation stops for good; otherwise listeners get onFinish and
     * another run is scheduled. When endOfSequence is false, every group shows its resting frame and
     * the open sound label is closed.
     */
    public synchronized void endAnimation(boolean endOfSequence) {
        // The ticker reposts itself before calling advanceFrame, so it must be removed here or it
        // would keep firing.
        view.removeCallbacks(frameRunnable);
        // Example with remaining 2: start drops it to 1, the first end reports onFinish(false) and
        // schedules again, which drops it to 0, and the second end stops for good. With remaining
        // -1, runs repeat until stop sets it to 0.
        if (info.getRemaining() == 0) {
            playing = false;
            if (!endOfSequence) {
                for (Object frame : frames) {
                    FrameGroup frameGroup = (FrameGroup) frame;
                    // The resting frame is the first one for reversed runs and the last one
                    // otherwise.
                    int idx = info.isReversed() ? 0 : (frameGroup.getFrameCount() - 1);
                    if (index < frameGroup.getFrameCount()) {
                        drawFrame(frameGroup.getView(), (FrameBitmap) frameGroup.getFrames().get(idx));
                    }
                }
                if (listener != null) {
                    listener.onSound(false, currentLabel);
                    currentLabel = null;
                }
            }
            if (listener != null) {
                listener.onFinish(info.getDisplayName(), position, endOfSequence);
            }
        } else {
            if (listener != null) {
                listener.onFinish(info.getDisplayName(), position, false);
            }
            scheduleRandomDelay();
        }
    }

    public SpriteInfo getSpriteInfo() {
        return info;
    }

    public int getFps() {
        return fps;
    }

    /**
     * Prepares a new run: marks the start as pending, counts down the remaining runs
     * and sets the index to the first frame (the last one when running backwards).
     */
    public void reset() {
        pendingStart = true;
        info.decrementRemaining();
        if (info.isReversed()) {
            index = frameCount - 1;
        } else {
            index = 0;
        }
    }

    public void setFrames(ArrayList frames) {
        this.frames = frames;
    }

    public void setLabels(Map labels) {
        this.labels = labels;
    }

    public void setFps(int fps) {
        this.fps = fps;
    }

    public void setFrameCount(int frameCount) {
        this.frameCount = frameCount;
    }

    public void setListener(AnimationListener listener) {
        this.listener = listener;
    }

    public void setPosition(Point p) {
        this.position = p;
    }

    public void setDelayRange(int[] delayRange) {
        this.delayRange = delayRange;
    }

    public boolean isPlaying() {
        return playing;
    }

    public synchronized void start() {
        reset();

        // At 12 fps this gives 83 ms per frame.
        frameInterval = Math.round(1000.0f / fps);
        // A single frame is drawn at once and nothing is scheduled, so playing stays unchanged.
        if (frameCount == 1) {
            advanceFrame();
        } else {
            view.removeCallbacks(frameRunnable);
            delay = frameInterval;
            playing = true;
            int initialDelay = info.getDelay();
            if (initialDelay == 0) {
                view.post(frameRunnable);
            } else {
                view.postDelayed(frameRunnable, initialDelay);
                // The initial delay applies only to the first run; later runs started through
                // scheduleRandomDelay begin at once.
                info.setDelay(0);
            }
        }
    }

    public void scheduleRandomDelay() {
        if (delayRange.length > 1) {
            // Picks a whole number of frames from min to max inclusive: with [2, 5] at 12 fps, a
            // pick of 3 gives round(83.33 * 3) = 250 ms. The frame duration in delay is kept from
            // the previous start.
            int delay = delayRange[0]
                    + (int) (Math.random() * (delayRange[1] - delayRange[0] + 1));
            int realDelay = Math.round(1000.0f / fps * delay);
            reset();
            view.postDelayed(frameRunnable, realDelay);
        } else {
            start();
        }
    }

    public synchronized void stop() {
        if (playing) {
            // Zeroing remaining makes endAnimation stop for good and show resting frames instead
            // of scheduling another run.
            info.setRemaining(0);
            endAnimation(false);
        } else {
            // When not playing, only pending posts are removed.
            view.removeCallbacks(frameRunnable);
        }
    }

    /**
     * Shows the current frame and moves to the next one; ends the animation once the end has been reached.
     */
    public synchronized void advanceFrame() {
        // Forward runs end once index reaches frameCount, reversed ones once it drops below 0;
        // with frameCount 4, a forward run draws frames 0 to 3 and ends on the fifth tick.
        boolean finished = info.isReversed() ? (index < 0) : (index >= frameCount);
        if (finished) {
            endAnimation(true);
            return;
        }
        for (Object frame : frames) {
            FrameGroup frameGroup = (FrameGroup) frame;
            // Groups with fewer frames keep showing the bitmap they last drew.
            if (index < frameGroup.getFrameCount()) {
                drawFrame(frameGroup.getView(), (FrameBitmap) frameGroup.getFrames().get(index));
            }
        }
        if (pendingStart) {
            currentLabel = null;
            pendingStart = false;
            if (listener != null) {
                listener.onStart();
            }
        }
        if (info.isReversed()) {
            index--;
        } else {
            // Labels fire only on forward runs; keys are frame indexes, so {3: "bark"} sends
            // onSound(true, "bark") when frame 3 is drawn.
            if (listener != null && labels.containsKey(index)) {
                String label = (String) labels.get(index);
                listener.onSound(true, label);
                currentLabel = label;
            }
            index++;
        }
    }
}
