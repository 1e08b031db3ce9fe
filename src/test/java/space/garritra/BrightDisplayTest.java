/*
 * Takes BrightDisplayActivity through a session started from MainActivity. The stored
 * brightDisplayColor sets the background and a text colour, which is the RGB inverse in every case
 * checked (blue/yellow, red/cyan, green/magenta). The picker shows and saves each chosen colour at
 * once, and its cancel button restores the colour the dialog opened with. Each reopen builds a new
 * activity from the same intent, so what it shows comes from the saved preference.
 */
package space.garritra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;

import com.skydoves.colorpickerview.ColorPickerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** BrightDisplayActivity: opened from the main screen, shows the saved colour, picks, cancels, keeps it. */
@RunWith(RobolectricTestRunner.class)
public class BrightDisplayTest {
    /**
     * Captured from the intent MainActivity starts, so every open() replays the real extras,
     * including fromActivity.
     */
    private Intent intent;

    @Before
    public void setUp() {
        Device.withTorch();
    }

    private BrightDisplayActivity open() {
        return Robolectric.buildActivity(BrightDisplayActivity.class, intent).setup().get();
    }

    /**
     * The background must be a ColorDrawable. Its colour and the label's text colour are both
     * compared.
     */
    private static void assertShows(BrightDisplayActivity screen, int color, int text) {
        assertEquals(color, ((ColorDrawable) screen.brightDisplayLayout.getBackground()).getColor());
        assertEquals(text, screen.textChangeColor.getCurrentTextColor());
    }

    private static void assertSaved(BrightDisplayActivity screen, int color) {
        // The colour is stored as its decimal int string, so the comparison uses String.valueOf.
        assertEquals(String.valueOf(color), screen.prefs.getString("brightDisplayColor", ""));
    }

    /**
     * Drains the main looper before reading the latest dialog, so a dialog shown from a posted
     * task is found too.
     */
    private static Dialog openPicker(BrightDisplayActivity screen) {
        screen.findViewById(R.id.colorButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /**
     * Fires the picker's listener as if the user had picked the colour, with the from-user flag
     * set to true.
     */
    private static void choose(Dialog dialog, int color) {
        ((ColorPickerView) dialog.findViewById(R.id.colorPickerView)).fireColorListener(color, true);
    }

    @Test
    public void pickedColourShowsAndStaysCancelPutsBackTheOldOne() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // commit writes synchronously, so the value is stored before the bright display screen
        // reads it.
        main.prefs.edit().putString("brightDisplayColor", String.valueOf(Color.BLUE)).commit();
        main.binding.brightDisplayButton.performClick();
        intent = shadowOf(main).getNextStartedActivity();
        assertEquals(BrightDisplayActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra("fromActivity", false));

        BrightDisplayActivity screen = open();
        assertShows(screen, Color.BLUE, Color.YELLOW);
        Dialog dialog = openPicker(screen);
        // Opening the picker on its own changes neither the display nor the stored value.
        assertShows(screen, Color.BLUE, Color.YELLOW);
        assertSaved(screen, Color.BLUE);
        choose(dialog, Color.RED);
        assertShows(screen, Color.RED, Color.CYAN);
        assertSaved(screen, Color.RED);
        // The confirm button closes the dialog and keeps RED, as the reopen below shows.
        dialog.findViewById(R.id.button).performClick();
        assertFalse(dialog.isShowing());

        screen = open();
        assertShows(screen, Color.RED, Color.CYAN);
        dialog = openPicker(screen);
        choose(dialog, Color.GREEN);
        assertShows(screen, Color.GREEN, Color.MAGENTA);
        // Cancelling after picking GREEN puts RED back both on screen and in storage, which the
        // fresh open() confirms.
        dialog.findViewById(R.id.buttonCancle).performClick();
        assertFalse(dialog.isShowing());
        assertShows(screen, Color.RED, Color.CYAN);
        assertShows(open(), Color.RED, Color.CYAN);
    }
}
