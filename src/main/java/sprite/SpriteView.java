/*
 * View that draws one bitmap with the frame's opacity, scaled, rotated and moved into the bounds
 * of the SpriteFrame last passed to showFrame. showFrame builds the matrix and invalidates, and
 * onDraw only draws with it.
 */
package sprite;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class SpriteView extends View {

    private SpriteFrame frame;

    private Bitmap bitmap;

    /**
     * Filtering, dithering and anti-aliasing smooth bitmaps that are scaled or rotated.
     */
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);

    private final Matrix matrix = new Matrix();

    public SpriteView(Context context) {
        this(context, null);
    }

    public SpriteView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpriteView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void showFrame(Bitmap bitmap, SpriteFrame frame) {
        // Null input keeps the previous frame on screen.
        if (bitmap == null || frame == null) {
            return;
        }
        this.frame = frame;
        this.bitmap = bitmap;
        RectF bounds = frame.getBounds();
        float w = this.bitmap.getWidth();
        float h = this.bitmap.getHeight();
        float scaleX = bounds.width() / w;
        float scaleY = bounds.height() / h;
        matrix.reset();
        // Scales the bitmap to the bounds size, rotates it about the scaled image's center, then
        // moves it to the bounds corner. A 50x50 bitmap placed into bounds 64,32 to 160,96 scales
        // by 1.92 and 1.28, rotates about (48, 32) and shifts by (64, 32).
        matrix.postScale(scaleX, scaleY);
        matrix.postRotate(frame.getRotation(), bounds.width() / 2, bounds.height() / 2);
        matrix.postTranslate(bounds.left, bounds.top);

        // The frame alpha 1.0 gives 255, 0.5 gives 128.
        int alpha = Math.round(frame.getAlpha() * 255);
        setAlpha(alpha);
        invalidate(); // May schedule next draw event
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Draws nothing until a frame has been shown.
        if (bitmap == null) {
            return;
        }
        canvas.drawBitmap(bitmap, matrix, paint);
    }

    /**
     * Sets opacity
     * @param value : 255 is opaque
     */
    public void setAlpha(int value) {
        if (value != paint.getAlpha()) {
            paint.setAlpha(value);
        }
    }
}
