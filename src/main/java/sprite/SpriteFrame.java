/*
 * Describes one sprite cell: its name parts, opacity, rotation and flip mode, plus a pixel
 * rectangle computed from grid coordinates. layout stores the cell size, origin, size and offset
 * and computes bounds. getBounds, getWidth and getHeight read bounds, so layout must run before
 * them. The static helpers build a mirrored copy of a source bitmap scaled to the frame's pixel
 * size, and getKey and getLabel build string identifiers from the name parts.
 */
package sprite;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.RectF;

public class SpriteFrame {
    private float rotation;
    private float alpha;
    private float cellSize;

    private String prefix;
    private String suffix;
    private Point origin;
    private Point size;
    private Point offset;

    private boolean visible;

    private FlipMode flipMode;

    private RectF bounds;

    public SpriteFrame(String cellName, String flipSuffix,
                       float alpha, float rotation, int flipMode) {
        setPrefix(cellName);
        setSuffix(flipSuffix);
        setAlpha(alpha);
        setRotation(rotation);
        // flipMode is an index into FlipMode: 0 none, 1 vertical axis, 2 horizontal axis, 3 both;
        // any other value throws.
        setFlipMode(FlipMode.values()[flipMode]);
    }

    public static Bitmap createFlippedBitmap(Bitmap source, int width, int height, FlipMode mode) {
        Matrix matrix = new Matrix();
        // Mirroring is applied before scaling; FLIP_NONE leaves the matrix as identity.
        switch (mode) {
            case FLIP_AXIS_VERTICAL:
                matrix.preScale(-1, 1);
                break;
            case FLIP_AXIS_HORIZONTAL:
                matrix.preScale(1, -1);
                break;
            case FLIP_BOTH:
                matrix.preScale(-1, -1);
                break;
        }
        // Example: a 50x50 source with width 100 and height 50 gives scales 2 and 1, so the result
        // is 100x50.
        float scaleX = (float) width / source.getWidth();
        float scaleY = (float) height / source.getHeight();
        matrix.postScale(scaleX, scaleY);
        Bitmap flippedBitmap = null;
        try {
            flippedBitmap = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix,
                    true);
        } catch (Exception e) {
            // returns null
        }
        // Any exception from createBitmap leaves null here, which callers must handle.
        return flippedBitmap;
    }

    public static Bitmap createFlippedFrame(Bitmap source, SpriteFrame frame) {
        int w = frame.getWidth();
        int h = frame.getHeight();
        return createFlippedBitmap(source, w, h, frame.getFlipMode());
    }

    private void computeBounds() {
        // Grid units times cellSize: cellSize 32, origin (2,1) and size (3,2) give the rectangle
        // 64,32 to 160,96.
        float left = (origin.x) * cellSize;
        float top = (origin.y) * cellSize;
        float right = left + size.x * cellSize;
        float bottom = top + size.y * cellSize;
        bounds = new RectF(left, top, right, bottom);
    }

    public float getAlpha() {
        return alpha;
    }

    public String getKey() {
        // Includes the flip ordinal so the same cell in different flip modes gets different keys;
        // FLIP_BOTH with "dog" and "01" gives "filp3dog01".
        return "filp" + flipMode.ordinal() + prefix + suffix;
    }

    public RectF getBounds() {
        return bounds;
    }

    public FlipMode getFlipMode() {
        return flipMode;
    }

    public int getHeight() {
        // Rounded to whole pixels, so a height of 96.6 gives 97.
        return Math.round(bounds.height());
    }

    public Point getOrigin() {
        return origin;
    }

    public String getSuffix() {
        return suffix;
    }

    public float getRotation() {
        return rotation;
    }

    public Point getSize() {
        return size;
    }

    public String getLabel() {
        return prefix + "_" + suffix;
    }

    public int getWidth() {
        return Math.round(bounds.width());
    }

    public void layout(float cellSize, Point origin, Point size, Point offset) {
        setCellSize(cellSize);
        setOrigin(origin);
        setSize(size);
        setOffset(offset);
        computeBounds();
    }

    public boolean isVisible() {
        return visible;
    }

    public void setAlpha(float value) {
        // Takes a percentage: 50 is stored as 0.5.
        this.alpha = value / 100.0f;
    }

    public void setOffset(Point offset) {
        this.offset = offset;
    }

    public void setCellSize(float cellSize) {
        this.cellSize = cellSize;
    }

    public void setFlipMode(FlipMode flipMode) {
        this.flipMode = flipMode;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setOrigin(Point origin) {
        this.origin = origin;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public void setPrefix(String cellName) {
        this.prefix = cellName;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    public void setSize(Point size) {
        this.size = size;
    }
}
