package sprite;

import android.graphics.Point;

public interface AnimationListener {

    public void onStart();

    /**
     * start is false when an animation ends without interruption; aName may then be null.
     */
    public void onSound(boolean start, String aName);

    public void onFinish(String name, Point pos, boolean interrupted);
}
