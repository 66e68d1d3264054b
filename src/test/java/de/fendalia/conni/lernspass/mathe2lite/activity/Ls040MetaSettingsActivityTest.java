/*
 * Tests the meta settings screen. Switching the language changes its title, setting-title and
 * reset-button images at once, and the choice is stored when back is pressed. Reset shows a
 * confirmation dialog before the saved DefaultPlayer profile is replaced by a new one. Each test
 * starts from reset progress with an empty intent.
 */
package de.fendalia.conni.lernspass.mathe2lite.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import de.fendalia.conni.lernspass.mathe2lite.R;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import progress.GameState;
import progress2.PlayerProfile;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1024dp-h768dp-land")
public class Ls040MetaSettingsActivityTest {

    private Ls040MetaSettingsActivity settings;

    @Before
    public void startScreen() {
        Host.reset();
        settings = Host.start(Ls040MetaSettingsActivity.class, new Intent()).get();
    }

    @Test
    public void languageButtonSwitchesLabelsAndBackStoresIt() {
        // The screen starts in en here, and the ls_040_unlock view is GONE.
        assertEquals("en", settings.language);
        assertEquals(R.drawable.img_en_040_title_settings2x,
                Ls030ImpressumActivityTest.resourceOf(settings, R.id.ls_040_title));
        assertEquals(View.GONE, settings.findViewById(R.id.ls_040_unlock).getVisibility());

        ((View) settings.languageGroup.getButtonList().get(0)).performClick();
        // Button 0 of the language group picked de, and the images change right away, before back
        // is pressed.
        assertEquals(R.drawable.img_de_040_title_settings2x,
                Ls030ImpressumActivityTest.resourceOf(settings, R.id.ls_040_title));
        assertEquals(R.drawable.img_de_040_setting_title_language2x,
                Ls030ImpressumActivityTest.resourceOf(settings, R.id.ls_040_title_language));
        assertEquals(R.drawable.ls_040_button_de_reset_2x,
                Ls030ImpressumActivityTest.resourceOf(settings, R.id.ls_040_reset));

        Host.tap(settings, R.id.ls_040_back);
        // The choice is in the preferences once the screen is left by back, which then opens the
        // start screen flagged as coming back.
        assertEquals("de", settings.prefs.getString("language", null));
        Intent start = Host.next(settings);
        assertEquals(Ls010StartActivity.class.getName(), start.getComponent().getClassName());
        assertTrue(start.getBooleanExtra("BACK_FROM_SUBINTENT", false));
        assertTrue(settings.isFinishing());
    }

    @Test
    public void resetAsksWithBundleTextsThenStartsDefaultPlayerAfresh() {
        File filesDir = settings.getFilesDir();
        // A saved profile with 010_intro completed gives the reset something to delete.
        PlayerProfile old = new PlayerProfile("DefaultPlayer");
        old.getCompletedLevels().add("010_intro");
        GameState.saveProfile(filesDir, old);

        Host.tap(settings, R.id.ls_040_reset);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The confirmation texts are checked as shown in en.
        assertEquals("Reset", Shadows.shadowOf(dialog).getTitle().toString());
        assertEquals("Do you really want to delete the progress?",
                Shadows.shadowOf(dialog).getMessage().toString());
        assertEquals("Delete", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs anything the confirm click posted before the profile file is read back.
        Host.idle(0);
        // Reloaded from files, the completed levels are empty, the shared progress no longer has
        // 010_intro unlocked, and DefaultPlayer is stored as the selected player.
        PlayerProfile fresh = GameState.loadProfile(filesDir, "DefaultPlayer");
        assertTrue(fresh.getCompletedLevels().isEmpty());
        assertFalse(BaseLernspassActivity.progress.isUnlocked("010_intro"));
        assertEquals("DefaultPlayer", settings.prefs.getString("SELECTED_PLAYER", null));
    }
}
