package de.fendalia.conni.android.widget.sprite;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.media.SoundPlayer;
import app.media.Utils;

import de.fendalia.conni.lernspass.mathe2lite.R;

import sprite.AnimationListener;
import sprite.FrameBitmap;
import sprite.FrameGroup;
import sprite.SpriteAnimation;
import sprite.SpriteFrame;
import sprite.SpriteFrameListener;
import sprite.SpriteInfo;
import sprite.SpriteView;

import de.fendalia.conni.android.widget.ScaleLayout;
import de.fendalia.conni.android.widget.ScaleLayoutParams;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Hosts one SpriteView per json layer and plays SpriteAnimations on them one at a time from a
 * queue, receiving their callbacks as the AnimationListener.
 */
@SuppressLint("UseSparseArrays")
public class SpriteLayout extends ScaleLayout implements AnimationListener {

    /**
     * Shared by all instances and keyed by frame key; entries stay until clearBitmapCache is
     * called.
     */
    public static Hashtable bitmapCache = new Hashtable();
    /**
     * Parsed sprite json per sprite name, shared by all instances; a failed read is not cached, so
     * the next load reads the stream again.
     */
    private static Hashtable jsonCache = new Hashtable();
    /**
     * Static, so the last layout to load its resources sets this for every instance.
     */
    private static JSONObject spriteData;
    private SoundPlayer soundPlayer;
    private String spriteName = null;
    private JSONObject spriteInfo;
    private int spriteResId = 0;
    private SpriteFrameListener spriteViewListener;
    private List layerViews = new ArrayList();
    protected boolean needsDefaultAnimation = true;
    /**
     * Replaced by the json "layer" value in loadSpriteResources; createAnimation walks the same
     * count.
     */
    private int layerCount = 4;
    /**
     * Offset reported by the last finished frame, applied once as a translation when the next
     * animation starts.
     */
    private Point moveOffset = new Point(0, 0);
    SpriteAnimation currentAnimation = null;
    /**
     * Index 0 is the animation running or due next; guarded by its own monitor.
     */
    private List animationQueue = new ArrayList();

    public SpriteLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * In edit mode only a placeholder image and label are shown; sprite resources load through
     * initialize or setSoundPlayer.
     */
    public SpriteLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (attrs != null) {
            final TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.SpriteLayout, 0, 0);
            spriteName = typedArray.getString(R.styleable.SpriteLayout_sprite_name);
            if (isInEditMode()) {
                Drawable drawable = typedArray.getDrawable(R.styleable.SpriteLayout_editModePreview);
                if (drawable != null) {
                    ImageView imageView = new ImageView(context);
                    int width = Utils.dpToPx(getOriginalWidth(), displayMetrics);
                    int height = Utils.dpToPx(getOriginalHeight(), displayMetrics);
                    imageView.setLayoutParams(new ScaleLayoutParams(width, height));
                    imageView.setImageDrawable(drawable);
                    addView(imageView);
                }
            }
            typedArray.recycle();
        }
        setClipChildren(false);
        if (isInEditMode()) {
            setBackgroundColor(0x220000AA);
            TextView textView = new TextView(getContext());
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 24f);
            textView.setTextColor(Color.WHITE);
            textView.setText("Sprite: " + spriteName);
            textView.setGravity(Gravity.LEFT);
            int padding = Utils.dpToPx(5, getResources().getDisplayMetrics());
            textView.setPadding(padding, padding, 0, 0);
            addView(textView);
        }
    }

    /**
     * When overwrite is true, pending animations are dropped and the new head starts at once;
     * otherwise the list is appended and the head starts only if nothing is playing.
     */
    private void enqueueAnimations(List list, boolean overwrite) {
        synchronized (animationQueue) {
            if (overwrite) {
                animationQueue.clear();
            }
            animationQueue.addAll(list);
        }
        // An empty list starts nothing, even when overwrite has cleared the queue.
        if (list.size() > 0) {
            if (overwrite || !(currentAnimation != null && currentAnimation.isPlaying())) {
                // In append mode the head can be an older entry rather than the first of list.
                startAnimation((SpriteAnimation) animationQueue.get(0));
            }
        }
    }

    private void startAnimation(SpriteAnimation spriteAnimation) {
        // Posting runs the stop of the old animation and the start of the new one on the UI
        // thread, in posting order.
        post(new AnimationStarter(this, spriteAnimation));
    }

    /**
     * Removes the finished animation from the queue and starts the next head; clearing the
     * listener first keeps late callbacks from the finished animation away from this layout.
     */
    private void finishCurrentAnimation() {
        synchronized (animationQueue) {
            if (currentAnimation != null) {
                int index = animationQueue.indexOf(currentAnimation);
                currentAnimation.setListener(null);
                currentAnimation = null;
                // index is -1 for an animation that was never queued, such as one started by
                // playAnimationFull.
                if (index > -1 && index < animationQueue.size()) {
                    animationQueue.remove(index);
                }
            }
            if (animationQueue.size() > 0) {
                startAnimation((SpriteAnimation) animationQueue.get(0));
            }
        }
    }

    /**
     * Locks the layout itself, not animationQueue.
     */
    final synchronized void stopCurrentAnimation() {
        if (currentAnimation != null) {
            currentAnimation.stop();
            currentAnimation.setListener(null);
            currentAnimation = null;
        }
    }

    public static void clearBitmapCache() {
        bitmapCache.clear();
    }

    private void addLayerView(String tag, Rect size) {
        SpriteView spriteView = new SpriteView(context);
        spriteView.setTag(tag);
        int width = Utils.dpToPx(size.width(), displayMetrics);
        int height = Utils.dpToPx(size.height(), displayMetrics);
        spriteView.setLayoutParams(new ScaleLayoutParams(width, height));
        layerViews.add(spriteView);
        addView(spriteView);
    }

    /**
     * Loads a bitmap. May use a bitmap which was already loaded within the cache or loads a bitmap from the resources and stores it into
     * the cache.
     * 
     * @return The loaded {@link Bitmap}, or null.
     */
    private Bitmap loadFrameBitmap(SpriteFrame frame) {
        Bitmap bmp = null;
        if (bitmapCache.containsKey(frame.getKey())) {
            bmp = (Bitmap) bitmapCache.get(frame.getKey());
        } else {
            int resId = Utils.getImageId(context, frame.getLabel());
            if (Utils.isNonZero(resId)) {
                bmp = Utils.decodeSampledBitmap(getResources(), resId, frame.getWidth(), frame.getHeight());
                if (bmp == null || bmp.getWidth() == 0) {
                    // A decoded bitmap with zero width counts as not loaded.
                    bmp = null;
                }
                if (bmp != null && frame.getWidth() != 0) {
                    // The flipped bitmap is what gets cached, so later hits for this key return it
                    // already flipped.
                    bmp = SpriteFrame.createFlippedFrame(bmp, frame);
                    if (bmp != null) {
                        bitmapCache.put(frame.getKey(), bmp);
                    }
                } else {
                    Log.e("SpriteLayout", "Error Loading Bitmap:" + frame.getLabel());
                }
            }
        }
        return bmp;
    }

    /**
     * Parses a .json formated text into an array of floats.
     *
     * @param arrayString  which holds the string array
     * @param separator    splitter between the values
     * @return an array of floats
     */
    public static float[] parseFloatArray(String arrayString, String separator) {
        // split takes a regex; an empty input yields one empty value, which makes Float.valueOf
        // throw. Example: "0.5;1" gives {0.5f, 1f}.
        String[] values = arrayString.split(separator);
        float[] array = new float[values.length];
        for (int i = 0; i < array.length; i++) {
            array[i] = Float.valueOf(values[i]);
        }
        return array;
    }

    /**
     * Parses the key frames ({@link SpriteFrame}s) of one layer from the given json data.
     *
     * @param layerData    data from json
     * @param globalFactor scale the frame elements by this factor
     * @return The list of parsed key frames.
     */
    public static List parseFrames(JSONObject layerData, float globalFactor) {
        // Every per-frame list is indexed by the "phases" count, so each needs at least that many
        // entries; an absent key becomes "" and fails to parse.
        List keyFrames = new ArrayList();
        // Parse the String List from json and store them into the arrays
        String prefix = layerData.optString("prefix");
        String[] suffix = layerData.optString("phases").split(";");
        float[] alpha = parseFloatArray(layerData.optString("alphas"), ";");
        float[] rotation = parseFloatArray(layerData.optString("rotations"), ";");
        int[] flips = parseIntArray(layerData.optString("flips"), ";");
        Point[] centers = parsePointArray(layerData.optString("centers"), ";");
        Point[] origins = parsePointArray(layerData.optString("origins"), ";");
        Point[] sizes = parsePointArray(layerData.optString("sizes"), ";");

        for (int i = 0; i < suffix.length; i++) {
            SpriteFrame frame = new SpriteFrame(prefix, suffix[i], alpha[i], rotation[i], flips[i]);
            frame.layout(globalFactor, origins[i], sizes[i], centers[i]);
            keyFrames.add(frame);
        }
        return keyFrames;
    }

    /**
     * Parses a .json formated text into an array of ints.
     *
     * @param arrayString  which holds the string array
     * @param separator    splitter between the values
     * @return an array of integers
     */
    public static int[] parseIntArray(String arrayString, String separator) {
        String[] values = arrayString.split(separator);
        int[] array = new int[values.length];
        for (int i = 0; i < array.length; i++) {
            array[i] = Integer.valueOf(values[i]);
        }
        return array;
    }

    /**
     * Parses a list of points like in: {x,y}
     *
     * @param arrayString  string input of multiple points separated by splitter char
     * @param separator    splitter char between different points in a list
     * @return array of points
     */
    public static Point[] parsePointArray(String arrayString, String separator) {
        String[] values = arrayString.split(separator);
        Point[] array = new Point[values.length];
        for (int i = 0; i < array.length; i++) {
            array[i] = parsePoint(values[i]);
        }
        return array;
    }

    /**
     * This method will iterate over the given frames and set the first, the last
     * and all frames where a change against the previous frame occurs to "visible".
     * 
     * @param slist
     *            The sprite frame list to iterate.
     */
    private void setKeyFrames(List slist) {
        SpriteFrame lastFrame;
        ((SpriteFrame) slist.get(0)).setVisible(true);
        if (slist.size() > 1) {
            int lastIndex = slist.size() - 1;
            lastFrame = (SpriteFrame) slist.get(0);
            for (int i = 1; i < lastIndex; i++) {
                SpriteFrame frame = (SpriteFrame) slist.get(i);
                // true when nothing but the rotation is compared yet; & evaluates every
                // comparison. Example: suffixes a,a,b,b make frames 0, 2 and 3 visible and frame 1
                // hidden.
                boolean change = frame.getSuffix().equals(lastFrame.getSuffix()) & frame.getSize().equals(lastFrame.getSize())
                        & frame.getOrigin().equals(lastFrame.getOrigin()) & frame.getAlpha() == lastFrame.getAlpha()
                        & frame.getFlipMode() == lastFrame.getFlipMode();
                if (!(frame.getRotation() == lastFrame.getRotation() & change)) {
                    frame.setVisible(true);
                }
                lastFrame = frame;
            }
            ((SpriteFrame) slist.get(lastIndex)).setVisible(true);
        }
    }

    /**
     * Parses a point like in: {x,y}
     *
     * @param pair strings
     * @return point
     */
    public static Point parsePoint(String pair) {
        Point point = new Point(0, 0);
        // Drops the first and last characters unchecked, so "{3,-4}" gives (3,-4) and input
        // shorter than two characters throws.
        pair = pair.substring(1, pair.length() - 1);
        String[] xy = pair.split(",");
        point.x = Integer.valueOf(xy[0]);
        point.y = Integer.valueOf(xy[1]);
        return point;
    }

    /**
     * Parses rectangles like in: {w,h}
     *
     * @param arrayString  string input of multiple sizes separated by splitter char
     * @param separator    splitter char between different sizes in a list
     * @return array of rectangles
     */
    public static Rect[] parseRectArray(String arrayString, String separator) {
        String[] values = arrayString.split(separator);
        Rect[] array = new Rect[values.length];
        for (int i = 0; i < array.length; i++) {
            // Each "{w,h}" becomes a Rect at the origin, e.g. "{100,80}" gives width 100 and
            // height 80.
            values[i] = values[i].substring(1, values[i].length() - 1);
            String[] wh = values[i].split(",");
            Rect rect = new Rect(0, 0, Integer.valueOf(wh[0]), Integer.valueOf(wh[1]));
            array[i] = rect;
        }
        return array;
    }

    private static JSONObject loadSpriteJson(String spriteName, InputStream stream) {
        JSONObject sprite;
        // On a cache hit the stream is not read.
        if (jsonCache.containsKey(spriteName)) {
            sprite = (JSONObject) jsonCache.get(spriteName);
        } else {
            sprite = Utils.readJson(stream);
            if (sprite != null) {
                jsonCache.put(spriteName, sprite);
            }
        }
        return sprite;
    }

    /**
     * Will create the frames of one layer of an animation based on the given group.
     * 
     * @param group
     *            The {@link SpriteFrame} instances for one animation (one layer!).
     * @param animFps
     *            The frame rate of the animation (not used).
     * @return A List of {@link FrameBitmap}s, one for each frame whose bitmap could be loaded.
     */
    public List createAnimationFrames(List group, int animFps) {
        List frames = new ArrayList();
        // Process all frames
        setKeyFrames(group);
        for (int j = 0; j < group.size(); j++) {
            SpriteFrame keyFrame = (SpriteFrame) group.get(j);
            Bitmap bitmap = loadFrameBitmap(keyFrame);
            // Frames without a bitmap are skipped, so the result can be shorter than group.
            if (bitmap == null)
                continue;
            frames.add(new FrameBitmap(keyFrame, bitmap, false));
        }
        return frames;
    }

    /**
     * Creates an animation for the given sprite info from the loaded sprite json.
     */
    public synchronized SpriteAnimation createAnimation(SpriteInfo spriteInfo) {
        SpriteAnimation anim = null;
        // Returns null when no json has been loaded or the name is not a key in it.
        if (this.spriteInfo == null) {
            Log.e("SpriteLayout", "Json not found: " + spriteName + " -> (spriteInfo == null)");
            return null;
        }
        final JSONObject animData = this.spriteInfo.optJSONObject(spriteInfo.getName());
        if (animData != null) {
            anim = new SpriteAnimation(this, spriteInfo);
            anim.setFps(animData.optInt("frameRate", 12));
            anim.setFrameCount(animData.optInt("frames", 12));
            // "spriteOffset" must be present as "{x,y}"; the empty default makes parsePoint throw.
            anim.setPosition(parsePoint(animData.optString("spriteOffset")));
            ArrayList frameGroups = new ArrayList(layerCount);
            for (int l = 0; l < layerCount; l++) {
                JSONObject layerData = animData.optJSONObject("layer_" + l);
                // Layers absent from the json get no FrameGroup, so frameGroups can hold fewer
                // than layerCount entries.
                if (layerData != null) {
                    List keyFrames = parseFrames(layerData, lastScaleFactor);
                    SpriteView view = getLayerView(l);
                    frameGroups.add(new FrameGroup(view, createAnimationFrames(keyFrames, anim.getFps())));
                }
            }
            anim.setFrames(frameGroups);
            // Store the frames at which a sound should be played:
            Map<Integer, String> labels = new HashMap<Integer, String>();
            String labelList = animData.optString("soundNames");
            if (labelList.length() > 0) {
                // Sounds pair with frames by index, so "soundFrames" needs at least as many
                // entries as "soundNames". Example: names "a;b" with frames "0;6" play a at frame
                // 0 and b at frame 6; a repeated frame keeps the later sound.
                int[] framePositions = parseIntArray(animData.optString("soundFrames"), ";");
                String[] sounds = labelList.split(";");
                for (int l = 0; l < sounds.length; l++) {
                    labels.put(framePositions[l], sounds[l]);
                }
            }
            anim.setLabels(labels);
            // And set the wait range:
            // Parsed like the other lists; an absent "spriteWait" throws NumberFormatException.
            int[] waits = parseIntArray(animData.optString("spriteWait"), ";");
            anim.setDelayRange(waits);
        }
        return anim;
    }

    public void resetTranslation() {
        this.setTranslationX(0);
        this.setTranslationY(0);
    }

    /**
     * Will play the animation defined in the sprite json sheet referenced by the given <code>name</code>.
     * 
     * @param animation
     *            The name of the animation in the json file.
     */
    public void playAnimation(String animation) {
        playAnimationFull(animation, null, 1, false, 0);
    }

    public void playAnimationTimes(String animation, int times) {
        playAnimationFull(animation, null, times, false, 0);
    }

    /**
     * Will play the animation defined in the sprite json sheet referenced by the given <code>name</code>.
     * 
     * @param animation
     *            The name of the animation in the json file.
     * @param soundLabel
     *            A custom name stored in the animation's sprite info.
     */
    public void playAnimationWithSuffix(String animation, String soundLabel) {
        playAnimationFull(animation, soundLabel, 1, false, 0);
    }

    /**
     * The animation is started without being queued, so when it finishes nothing further starts
     * unless something was enqueued meanwhile.
     */
    public synchronized void playAnimationFull(String name, String customName, int repeat, boolean reversed, int delay) {
        SpriteInfo info = new SpriteInfo(name, customName, repeat, reversed, delay);
        SpriteAnimation anim = createAnimation(info);
        if (anim != null) {
            synchronized (animationQueue) {
                animationQueue.clear();
            }
            startAnimation(anim);
        } else {
            Log.e("SpriteLayout", "Wrong Animation called! Animation in json not defined: " + name);
        }
    }

    public void playAnimationWithOffset(String name, String customName, int delay) {
        playAnimationFull(name, customName, 1, false, delay);
    }

    public synchronized void playAnimationSequence(String[] spriteInfo, String label, boolean shuffle, boolean overwrite) {
        List anims = new ArrayList();
        for (int i = 0; i < spriteInfo.length; i++) {
            String name = spriteInfo[i];
            SpriteInfo info = new SpriteInfo(name, null, 1, false, 0);
            SpriteAnimation anim = createAnimation(info);
            // A name the json does not define is left out, as playAnimationFull leaves it.
            if (anim != null) anims.add(anim);
        }
        if (shuffle) {
            Collections.shuffle(anims);
        }
        // The label goes to whichever animation ends up last after shuffling.
        int lastIndex = anims.size() - 1;
        if (lastIndex > -1)
            ((SpriteAnimation) anims.get(lastIndex)).getSpriteInfo().setAlias(label);
        enqueueAnimations(anims, overwrite);
    }

    /**
     * Unlike stopCurrentAnimation, this keeps currentAnimation and its listener.
     */
    public void pauseAnimation() {
        if (currentAnimation != null) {
            currentAnimation.stop();
        }
    }

    @Override
    public void onStart() {
        // Example: offset (10,0) with scale factor 1.5 moves the layout right by 15 px; clearing
        // it keeps the next start from applying it again.
        if (!moveOffset.equals(0, 0)) {
            setTranslationX(getTranslationX() + moveOffset.x * lastScaleFactor);
            setTranslationY(getTranslationY() + moveOffset.y * lastScaleFactor);
            resetMoveOffset();
        }
    }

    @Override
    public void onSound(boolean play, String label) {
        if (play) {
            // Labels ending in "loop" loop; soundPlayer must be set before any sound fires.
            boolean loop = label.endsWith("loop");
            soundPlayer.playWithLoop(label, 0, loop);
        } else {
            soundPlayer.stopSound(label);
        }
    }

    /**
     * Called when the sprite frame of the current animation changes.
     * 
     * @param spriteId
     *            An identifier for the sprite.
     * @param lastPos
     *            The sprite frame relative offset which was applied while the last sprite was shown. May be "{0,0}" if no offset was
     *            applied.
     * @param endOfSequence
     *            true if the current animation sequence is done, false otherwise.
     */
    @Override
    public synchronized void onFinish(String spriteId, Point lastPos, boolean endOfSequence) {
        if (spriteViewListener != null)
            spriteViewListener.onSpriteChanged(this, spriteId, endOfSequence);
        // A zero offset leaves an earlier nonzero one in place.
        if (!lastPos.equals(0, 0))
            moveOffset = lastPos;
        if (endOfSequence) {
            finishCurrentAnimation();
        }
    }

    public String getCurrentAnimationID() {
        return currentAnimation != null ? currentAnimation.getSpriteInfo().getDisplayName() : "";
    }

    public String getCurrentAnimationName() {
        return currentAnimation != null ? currentAnimation.getSpriteInfo().getName() : "";
    }

    public SpriteFrameListener getSpriteLayoutListener() {
        return spriteViewListener;
    }

    public String getSpriteName() {
        return spriteName;
    }

    /**
     * Deletes any move offset.
     */
    public void resetMoveOffset() {
        moveOffset = new Point(0, 0);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Starts the "sprite" animation once on the first layout; subclasses may clear the flag
        // beforehand to skip this.
        if (needsDefaultAnimation && !isInEditMode()) {
            playAnimation("sprite");
            needsDefaultAnimation = false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Every touch event is consumed; only ACTION_UP triggers a click.
        if (e.getAction() == MotionEvent.ACTION_UP) {
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        super.performClick();
        return true;
    }

    public void setSpriteName(String spriteName) {
        this.spriteName = spriteName;
    }

    public void setSpriteViewListener(SpriteFrameListener listener) {
        spriteViewListener = listener;
    }

    public SpriteView getLayerView(int layer) {
        // Views are tagged with their layer, so a layer missing from the json shifts no other.
        return (SpriteView) findViewWithTag("layer_" + layer);
    }

    /**
     * Loads the json for the current <code>spriteName</code> and creates a view for each layer.
     */
    protected void loadSpriteResources() {
        // Load the json
        // The id of the current name, so a new name reads its own json.
        spriteResId = getResources().getIdentifier("sprite_" + spriteName, "raw", context.getPackageName());
        if (spriteResId == 0) {
            Log.e("SpriteLayout", "Json not found: " + spriteName);
            return;
        }
        InputStream spriteInputStream = getResources().openRawResource(spriteResId);
        this.spriteInfo = loadSpriteJson(spriteName, spriteInputStream);
        try {
            spriteInputStream.close();
        } catch (IOException e) {
            Log.e("SpriteLayout", e.toString());
        }
        // A json that could not be read leaves spriteInfo null, which createAnimation reports.
        if (this.spriteInfo == null) {
            return;
        }
        // Layer views are created from the "sprite" entry, the same animation that the first
        // layout plays; those of an earlier load are removed first.
        for (Object layerView : layerViews) {
            removeView((View) layerView);
        }
        layerViews.clear();
        spriteData = this.spriteInfo.optJSONObject("sprite");
        if (spriteData == null) {
            return;
        }
        layerCount = this.spriteInfo.optInt("layer", 4);
        Rect[] sizes = parseRectArray(this.spriteInfo.optString("size"), ";");
        // Use the first of the sprite sizes.
        Rect size = sizes[0];
        // Walk all layers and create their views:
        for (int l = 0; l < layerCount; l++) {
            String layerString = "layer_" + l;
            JSONObject layerData = spriteData.optJSONObject(layerString);
            if (layerData != null) {
                addLayerView(layerString, size);
            }
        }
    }

    /**
     * Sets the sound player and loads the json for the current <code>spriteName</code>.
     * 
     * @param soundPlayer
     *            The sound player which should be used when this {@link SpriteLayout} instance has to play any sounds.
     */
    public void setSoundPlayer(SoundPlayer soundPlayer) {
        initialize(soundPlayer, null);
    }

    public void initialize(SoundPlayer soundPlayer, String spriteName) {
        this.soundPlayer = soundPlayer;
        // A null name keeps the current one, e.g. from the XML attribute.
        if (spriteName != null) {
            this.spriteName = spriteName;
        }
        loadSpriteResources();
    }

}
