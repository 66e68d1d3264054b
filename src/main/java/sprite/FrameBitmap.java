/*
 * Pairs a bitmap with the SpriteFrame describing its placement; SpriteAnimation draws the bitmap
 * only when that frame is visible.
 */
package sprite;

import android.graphics.Bitmap;

public class FrameBitmap {

    private Bitmap bitmap;

    private SpriteFrame frame;

    private boolean enabled;

    public FrameBitmap(SpriteFrame frame, Bitmap bitmap, boolean enabled) {
        this.bitmap = bitmap;
        this.frame = frame;
        this.enabled = enabled;
    }

    public Bitmap getBitmap() {
        return this.bitmap;
    }

    public SpriteFrame getFrame() {
        return frame;
    }
}
