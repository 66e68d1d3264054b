/*
 * Shows one game's tile, built from a background, a frame, a headline, a lock and badge images,
 * and scaled from a 668 by 424 base size. The five-argument constructor inflates the layout
 * through the three-argument one, then loads the images and collects one badge view per Badge
 * constant. updateFromGame reads the game's progress and badge levels from GameState. setItemImage
 * swaps the background only when the lock state changes. updateLockVisibility then shows or hides
 * the lock for that state.
 */
package de.fendalia.conni.lernspass.mathe2lite.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import app.media.Utils;
import de.fendalia.conni.android.widget.ScaleLayout;
import de.fendalia.conni.lernspass.mathe2lite.R;
import progress.Badge;
import progress.GameState;
import progress2.PlayerProgress;

import java.util.ArrayList;
import java.util.List;

public class PanoramaItem extends ScaleLayout {

    /**
     * Lock overlay; updateLockVisibility hides it for states after LOCKED and resets its
     * selection, alpha and scale when it is shown again.
     */
    private ImageView lockView;
    private ImageView backgroundView;
    private int gameId;
    /**
     * Starts as UNDEFINED, so the first setItemImage call with LOCKED or another state below
     * UNDEFINED always loads a background.
     */
    private LockState state = LockState.UNDEFINED;

    /**
     * Only sets up scaling and inflates the layout; the image views are looked up and filled by
     * the five-argument constructor.
     */
    public PanoramaItem(Context context, AttributeSet attr, int style) {
        super(context, attr, style);
        int layoutId;
        
        setScaleMode(1);
        setKeepIpadAcpectRatio(false);
        setOriginalSize(668, 424);
        setOriginalHeightLimit(600);
        // The lite flag picks between two layouts, so both must define the view ids used below.
        layoutId = GameState.liteVersion ? R.layout.ls_panorama_item_lite : R.layout.ls_panorama_item;
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(layoutId, this, true);
    }

    public PanoramaItem(Context context,
                        AttributeSet attr,
                        int style,
                        String appearanceKey,
                        int gameId) {
        // The layout must be inflated before the findViewById lookups that follow, or they would
        // find nothing.
        this(context, null, 0);
        this.gameId = gameId;
        ImageView image;
        frameView = (ImageView)findViewById(R.id.ls_panorama_item_rahmen);
        frameView.setImageDrawable(Utils.loadDrawable(context, "ls_020_item_border"));
        
        lockView = (ImageView)findViewById(R.id.ls_panorama_item_lock);
        lockView.setImageDrawable(Utils.loadDrawable(context, "ls_020_item_lock"));
        
        image = (ImageView)findViewById(R.id.ls_panorama_item_headline);
        // The headline image key is built from the appearance key and the game id, e.g. key "x"
        // and game 3 give "x_title_3".
        image.setImageDrawable(Utils.getImageDrawable(context, appearanceKey + "_title_" + gameId));
        
        backgroundView = (ImageView)findViewById(R.id.ls_panorama_item_bg);

        // Views are added in Badge.values() order, so index i in itemViews always belongs to
        // Badge.values()[i]; updateFromGame relies on this.
        for (Badge b : Badge.values()) {
            image = (ImageView)findViewById(b.getResId());
            image.setImageDrawable(Utils.loadDrawable(context, b.getResKey()));
            itemViews.add(image);
        }
    }

    public int getGameID() {
        return gameId;
    }

    public boolean isUnlocked() {
        return state == LockState.UNLOCKED;
    }

    public void flashSelected() {
        frameView.setSelected(true);
        // new Handler() binds to the calling thread's looper, so this must be called on a thread
        // that has one, normally the UI thread; DeselectTask runs 300 ms later.
        new Handler().postDelayed(new DeselectTask(this), 300);
    }

    public void updateFromGame(boolean justUnlocked, GameState gameState) {
        PlayerProgress progress = gameState.getSettingProgress(gameId);
        // With justUnlocked set, or with no progress for this game, the lock state is left as it
        // is. The badge levels are still updated.
        if (progress != null && !justUnlocked) {
            setItemImage(progress.isHintsEnabled() ? LockState.UNLOCKED : LockState.LOCKED);
        }

        // Update the badge levels
        for (int i = 0; i < itemViews.size(); i++) {
            // Pairs each badge view with the Badge constant at the same index; the badge name and
            // game id select the level, which picks the drawable's image level.
            Badge badge = Badge.values()[i];
            int badgeLevel = gameState.getBadgeLevel(badge.toString(), gameId);
            ((ImageView)itemViews.get(i)).setImageLevel(badgeLevel);
        }
    }

    public void updateLockVisibility() {
        // Uses enum order: every state declared after LOCKED hides the lock, and LOCKED or an
        // earlier state shows it.
        if (state.ordinal() > LockState.LOCKED.ordinal()) {
            lockView.setVisibility(View.INVISIBLE);
        } else {
            lockView.setSelected(false);
            lockView.setAlpha(1.0f);
            lockView.setScaleX(1.0f);
            lockView.setScaleY(1.0f);
            lockView.setVisibility(View.VISIBLE);
        }
    }

    public void setFullVersionBlock(Drawable drawable) {
        ((ImageView)findViewById(R.id.ls_panorama_item_vollversion)).setImageDrawable(drawable);
    }

    public void setGameID(int id) {
        gameId = id;
    }

    /**
     * Updates the background only on a change of state, then stores the state and refreshes the
     * lock overlay.
     */
    public void setItemImage(LockState state) {
        int imageId;
        Bitmap image;
        // States at or after UNDEFINED keep the current background; only the stored state and lock
        // visibility change.
        if (state.ordinal() < LockState.UNDEFINED.ordinal()) {
        	// Decode size scales the 668 by 424 base to the screen height against 600; e.g. 1200
        	// pixels give scale 2 and a 1336 by 848 request.
        	float scale = displayMetrics.heightPixels / 600.0f; 
            int width = (int)(668.0f * scale);
            int height = (int)(scale * 424.0f);
        	
            // LOCKED loads the "_in" background; any other state below UNDEFINED loads "_no", and
            // both only when the state differs from the stored one.
            if (state == LockState.LOCKED && state != this.state) {
                imageId = Utils.getImageId(context, "020_" + gameId + "_in");
                image = Utils.decodeSampledBitmap(getResources(),
                        imageId, width, height);
                backgroundView.setImageDrawable(new BitmapDrawable(getResources(),
                        image));
            } else if (state != this.state) {
                imageId = Utils.getImageId(context, "020_" + gameId + "_no");
                image = Utils.decodeSampledBitmap(getResources(),
                        imageId, width, height);
                backgroundView.setImageDrawable(new BitmapDrawable(getResources(),
                        image));
            }
        }
        this.state = state;
        updateLockVisibility();
    }

    ImageView frameView;
    /**
     * One badge image view per Badge constant, in declaration order.
     */
    private List itemViews = new ArrayList();
}
