package sprite;

import de.fendalia.conni.android.widget.sprite.SpriteLayout;

/**
 * Receives the sprite layout, an action string and an immediate flag.
 */
public interface SpriteFrameListener {
    public void onSpriteChanged(SpriteLayout spriteLayout, String action, boolean immediate);
}
