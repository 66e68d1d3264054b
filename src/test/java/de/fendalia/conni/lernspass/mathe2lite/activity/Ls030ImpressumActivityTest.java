/*
 * Checks the impressum screen in German: both credit images come from the de resources, and the
 * home button finishes the screen with RESULT_OK.
 */
package de.fendalia.conni.lernspass.mathe2lite.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.ImageView;


import de.fendalia.conni.lernspass.mathe2lite.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1024dp-h768dp-land")
public class Ls030ImpressumActivityTest {

    @Before
    public void reset() {
        // Clears the shared progress before each test.
        Host.reset();
    }

    @Test
    public void showsCreditsOfCurrentLanguageAndHomeReturnsOk() {
        // The language preference is written with commit before the screen starts, so it is
        // already stored when the screen is created.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putString("language", "de").commit();
        Activity impressum = Host.start(Ls030ImpressumActivity.class, new Intent()).get();

        assertEquals(R.drawable.img_de_030_credits_12x, resourceOf(impressum, R.id.ls_030_text1));
        assertEquals(R.drawable.img_de_030_credits_22x, resourceOf(impressum, R.id.ls_030_text2));

        Host.tap(impressum, R.id.ls_030_home);
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(impressum).getResultCode());
        assertTrue(impressum.isFinishing());
    }

    /**
     * Also used by the settings test: returns the resource ID an ImageView's drawable was created
     * from, so the assertions compare resource IDs rather than images.
     */
    static int resourceOf(Activity activity, int viewId) {
        ImageView view = (ImageView) activity.findViewById(viewId);
        return Shadows.shadowOf(view.getDrawable()).getCreatedFromResId();
    }
}
