/*
 * One SpriteView with its FrameBitmap list; SpriteAnimation draws list entry n into that view for
 * frame n, when it exists.
 */
package sprite;

import java.util.List;

public class FrameGroup {
    private List frames;
    private SpriteView view;

    public FrameGroup(SpriteView view, List frames) {
        this.view = view;
        this.frames = frames;
    }

    public List getFrames() {
        return this.frames;
    }

    public int getFrameCount() {
        return frames.size();
    }

    public SpriteView getView() {
        return view;
    }
}
