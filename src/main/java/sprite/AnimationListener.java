package sprite;

import android.graphics.Point;

public interface AnimationListener {

    public void onStart();

    /**
     * start is false when an animation is stopped before the end of its sequence; label may then be
     * null.
     */
    public void onSound(boolean start, String label);

    public void onFinish(String name, Point pos, boolean endOfSequence);
}
