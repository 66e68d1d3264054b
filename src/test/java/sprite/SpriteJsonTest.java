/*
 * Checks how SpriteLayout turns the text fields of a sprite sheet's json into points, rects,
 * number arrays and frames, and how it builds its views and animations from a named sheet. The
 * parsing helpers are static and tested on literal strings. The last test drives one layout
 * instance through initialize, createAnimation and playAnimationSequence, then initializes it
 * again with another sheet to show that the new sheet replaces the old one.
 */
package sprite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.graphics.Point;
import android.graphics.Rect;

import de.fendalia.conni.android.widget.sprite.SpriteLayout;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The sprite sheets' json, as SpriteLayout reads it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1024dp-h768dp-land")
public class SpriteJsonTest {

    @Test
    public void pointsSizesAndListsAreParsed() {
        // Braced pairs become x and y in order, and the minus sign on the second value is kept.
        assertEquals(new Point(3, -4), SpriteLayout.parsePoint("{3,-4}"));
        // The separator splits the list, and each braced pair gives one Rect sized by width and
        // height, so the first is 100 wide and the second 6 high.
        Rect[] sizes = SpriteLayout.parseRectArray("{100,80};{5,6}", ";");
        assertEquals(100, sizes[0].width());
        assertEquals(6, sizes[1].height());
        assertEquals(2, SpriteLayout.parseIntArray("1;2", ";")[1]);
        assertEquals(0.5f, SpriteLayout.parseFloatArray("0.5;1", ";")[0], 0f);
    }

    @Test
    public void layerFramesTakeTheirOwnPhaseAlphaFlipAndBounds() throws Exception {
        // Every field holds one ';'-separated value per frame, so two phases give two frames, and
        // the values at index 1 all belong to the second frame.
        JSONObject layer = new JSONObject("{\"prefix\":\"frog\",\"phases\":\"a;b\","
                + "\"alphas\":\"100;50\",\"rotations\":\"0;90\",\"flips\":\"0;1\","
                + "\"centers\":\"{0,0};{0,0}\",\"origins\":\"{0,0};{2,1}\",\"sizes\":\"{4,4};{3,2}\"}");
        // The scale of 10 multiplies origins and sizes: origin {2,1} gives a left edge of 20, and
        // size {3,2} gives 30 by 20, as asserted below.
        List frames = SpriteLayout.parseFrames(layer, 10f);
        SpriteFrame second = (SpriteFrame) frames.get(1);
        assertEquals(2, frames.size());
        // The label joins the prefix and the phase with an underscore, and an alpha of 50 becomes
        // 0.5.
        assertEquals("frog_b", second.getLabel());
        assertEquals(0.5f, second.getAlpha(), 0f);
        assertEquals(FlipMode.FLIP_AXIS_VERTICAL, second.getFlipMode());
        assertEquals(20f, second.getBounds().left, 0f);
        assertEquals(30, second.getWidth());
        assertEquals(20, second.getHeight());
    }

    @Test
    public void aLayoutBuildsOneViewPerLayerAndOnlyKnownAnimations() {
        // A null attribute set is enough here because the sheet is chosen by name in initialize.
        SpriteLayout frog = new SpriteLayout(RuntimeEnvironment.getApplication(), null);
        frog.initialize(null, "frog");
        assertEquals(1, frog.getChildCount());
        // Only names that the loaded sheet defines yield an animation, and jumpLong runs at 12
        // fps.
        SpriteAnimation jump = frog.createAnimation(new SpriteInfo("jumpLong", null, 1, false, 0));
        assertEquals(12, jump.getFps());
        assertNull(frog.createAnimation(new SpriteInfo("fly", null, 1, false, 0)));

        // The layout is attached to an activity and the main looper is drained before playback,
        // and again after it, so that posted work runs.
        Robolectric.setupActivity(Activity.class).setContentView(frog);
        ShadowLooper.idleMainLooper();
        // The unknown "fly" entry does not stop the sequence, and after it the layout reports
        // "landed" as current.
        frog.playAnimationSequence(new String[] { "jumpLong", "fly" }, "landed", false, true);
        ShadowLooper.idleMainLooper();
        assertEquals("landed", frog.getCurrentAnimationID());

        // Re-initializing swaps the sheet: the child count stays 1, and only the new sheet's
        // animation names resolve.
        frog.initialize(null, "piranha");
        assertEquals(1, frog.getChildCount());
        assertNotNull(frog.createAnimation(new SpriteInfo("swim", null, 1, false, 0)));
        assertNull(frog.createAnimation(new SpriteInfo("jumpLong", null, 1, false, 0)));
    }
}
