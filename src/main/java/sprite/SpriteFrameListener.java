package sprite;

import de.fendalia.conni.android.widget.sprite.SpriteLayout;

/**
 * Receives the sprite layout, the finished animation's name and whether its sequence ended.
 */
public interface SpriteFrameListener {
    public void onSpriteChanged(SpriteLayout spriteLayout, String action, boolean endOfSequence);
}
