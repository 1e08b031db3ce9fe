/*
 * Checks SettingActivity under Robolectric, with Device.withTorch() before each test. Picking an
 * auto-off time stores it, shows a label and an ad, and later switches the torch off. The three
 * toggles write preferences that a freshly built MainActivity then obeys at start, and the back
 * arrow finishes the screen. Main-looper time is advanced with idleFor, so the auto-off moment is
 * reached without real waiting.
 */
package space.garritra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** SettingActivity: auto-off picker and timer, the three toggles as the main screen reads them, back. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    @Before
    public void setUp() {
        Device.withTorch();
    }

    private static SettingActivity settings() {
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    @Test
    public void autoOffPickSavesTimeAndSwitchesTorchOffAfterIt() {
        // The torch is first switched on from the main screen, so the timer has something to
        // switch off.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.binding.powerButton.performClick();
        assertTrue(Device.torchOn());
        SettingActivity activity = settings();
        activity.binding.autoOffRow.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // With no time stored, the dialog opens with Never chosen.
        assertTrue(((RadioButton) dialog.findViewById(R.id.never)).isChecked());

        ((RadioButton) dialog.findViewById(R.id.min01)).performClick();
        // One minute is stored as a string of milliseconds, 60 × 1000 = 60000. Choosing it also
        // shows the loaded ad and closes the dialog.
        assertEquals("60000", activity.prefs.getString("autoOffTime", ""));
        assertEquals("01 Minute", activity.binding.autoOffText.getText().toString());
        assertTrue(activity.loadedAd.shown);
        assertFalse(dialog.isShowing());

        // At 59 s the torch is still on; one more second reaches 60000 ms and switches it off.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
        assertTrue(Device.torchOn());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(Device.torchOn());
        // The default "x" tells a missing key apart from one reset to the empty string; the reset
        // also puts the label back to Never.
        assertEquals("", activity.prefs.getString("autoOffTime", "x"));
        assertEquals("Never", activity.binding.autoOffText.getText().toString());
    }

    @Test
    public void togglesFlipAndMainScreenHonoursThem() {
        SettingActivity activity = settings();
        SharedPreferences prefs = activity.prefs;
        View[] toggles = {activity.binding.portraitToggle, activity.binding.flashOnToggle,
                activity.binding.stroboscopeToggle};
        String[] keys = {"prefPortrait", "turnFlashOn", "stroboscope"};
        // Three rounds flip each toggle on, off and on. getBoolean's default is the opposite of
        // the expected value, so a key that was never written fails the check.
        for (boolean on : new boolean[]{true, false, true}) {
            for (int i = 0; i < toggles.length; i++) {
                toggles[i].performClick();
                assertEquals(keys[i], on, toggles[i].isActivated());
                assertEquals(keys[i], on, prefs.getBoolean(keys[i], !on));
            }
            // The requested orientation follows prefPortrait: 7 when on, -1 when off.
            assertEquals(on ? 7 : -1, activity.getRequestedOrientation());
        }

        // All three toggles are left on. The new main screen must therefore start with the torch
        // lit, show the strobe seek bar and ask for orientation 7.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(Device.torchOn());
        assertEquals(View.VISIBLE, main.binding.strobeSeekBar.getVisibility());
        assertEquals(7, main.getRequestedOrientation());
        main.binding.powerButton.performClick();
        assertFalse(Device.torchOn());
    }

    @Test
    public void backArrowClosesScreen() {
        SettingActivity activity = settings();
        activity.binding.backArrow.performClick();
        assertTrue(activity.isFinishing());
    }
}
