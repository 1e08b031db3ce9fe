/*
 * Covers the home-screen widgets through Robolectric's ShadowAppWidgetManager. Widgets are created
 * with their layouts and their views are clicked, and the update broadcasts the app sends are read
 * back from the application shadow. The configure helper runs a configure activity through the
 * colour dialog and save. It then checks the colour written to the "MySharedPref" preferences and
 * the result the activity returns. ClearService is driven directly through onTaskRemoved, to see
 * which stored flags it resets and whether it asks the torch widget to redraw.
 */
package space.garritra;

import static android.appwidget.AppWidgetManager.EXTRA_APPWIDGET_ID;
import static android.appwidget.AppWidgetManager.EXTRA_APPWIDGET_IDS;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.ImageView;

import com.skydoves.colorpickerview.ColorPickerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowDialog;

import space.garritra.Widget.MyWidgetBrightDisplay;
import space.garritra.Widget.WidgetTorch;
import space.garritra.helper.ClearService;

/** Home-screen widgets, their configure screens and the task-removed cleanup service. */
@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {
    /**
     * Color.rgb makes this colour fully opaque (alpha 0xFF), so the saved colour is compared with
     * its alpha forced back to 0xFF.
     */
    private static final int PICKED = Color.rgb(0x20, 0x80, 0xC0);
    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
    /**
     * The preferences file the app's code writes the widget colour and torch flags to, read here
     * after each action.
     */
    private final SharedPreferences prefs = app.getSharedPreferences("MySharedPref", Activity.MODE_PRIVATE);

    @Before
    public void setUp() {
        Device.withTorch();
    }

    /**
     * Returns the first APPWIDGET_UPDATE broadcast sent to the given provider class, or null if
     * none was sent. Recorded broadcasts are not cleared within a test, so an earlier match always
     * wins.
     */
    private Intent update(Class<?> provider) {
        for (Intent i : shadowOf(app).getBroadcastIntents()) {
            if (AppWidgetManager.ACTION_APPWIDGET_UPDATE.equals(i.getAction())
                    && i.getComponent().getClassName().equals(provider.getName())) {
                return i;
            }
        }
        return null;
    }

    private void configure(Class<? extends WidgetTorchConfigureActivity> type, int id) {
        WidgetTorchConfigureActivity a = Robolectric.buildActivity(type, new Intent().putExtra(EXTRA_APPWIDGET_ID, id)).setup().get();
        // The result starts as RESULT_CANCELED; only save turns it into RESULT_OK.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(a).getResultCode());
        a.colorButton.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Idling lets the dialog run its posted set-up. The picker is then fed PICKED as if a user
        // chose it.
        shadowOf(Looper.getMainLooper()).idle();
        ((ColorPickerView) dialog.findViewById(R.id.colorPickerView)).fireColorListener(PICKED, true);
        // Progress 50 halves the opacity: the saved alpha must lie within 0.5 of 255 / 2 = 127.5,
        // so 127 or 128.
        a.opacitySeekBar.setProgress(50);
        dialog.findViewById(R.id.button).performClick();
        a.saveButton.performClick();
        // The colour is stored as a decimal string of the ARGB int; the "0" default makes a
        // missing value fail the checks.
        int saved = Integer.parseInt(prefs.getString("WIDGET_BG_COLOR", "0"));
        assertEquals(PICKED, saved | 0xFF000000);
        assertEquals(127.5, Color.alpha(saved), 0.5);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // The result intent must echo the widget id the activity was started with.
        assertEquals(id, shadowOf(a).getResultIntent().getIntExtra(EXTRA_APPWIDGET_ID, -1));
        assertTrue(a.isFinishing());
    }

    @Test
    public void torchWidgetClickTogglesTorchAndRedrawsImage() {
        int id = widgets.createWidget(WidgetTorch.class, R.layout.widget_torch);
        ImageView button = widgets.getViewFor(id).findViewById(R.id.button_switch_widget);
        // Before any click the button shows its resource drawable. After the first click it holds
        // a bitmap made from ic_flashlight.
        assertEquals(R.drawable.ic_button_flash_widget, shadowOf(button.getDrawable()).getCreatedFromResId());
        button.performClick();
        // Idled so that work posted by the click runs before the torch and the stored flag are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Device.torchOn());
        assertTrue(prefs.getBoolean("isFlashlightOn", false));
        Drawable on = button.getDrawable();
        assertTrue(shadowOf(((BitmapDrawable) on).getBitmap()).getDescription().contains("drawable/ic_flashlight"));
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(Device.torchOn());
        assertFalse(prefs.getBoolean("isFlashlightOn", true));
        // Switching off must replace the drawable with a different object.
        assertNotSame(on, button.getDrawable());
    }

    @Test
    public void torchConfigureSavesColourAndUpdatesWidgets() {
        int id = widgets.createWidget(WidgetTorch.class, R.layout.widget_torch);
        int bright = widgets.createWidget(MyWidgetBrightDisplay.class, R.layout.my_widget_bright_display);
        // Saving the torch configuration asks both providers to update, each with only its own
        // widget id.
        configure(WidgetTorchConfigureActivity.class, id);
        assertArrayEquals(new int[]{id}, update(WidgetTorch.class).getIntArrayExtra(EXTRA_APPWIDGET_IDS));
        assertArrayEquals(new int[]{bright}, update(MyWidgetBrightDisplay.class).getIntArrayExtra(EXTRA_APPWIDGET_IDS));
    }

    @Test
    public void brightConfigureRedrawsWidgetThatOpensBrightDisplay() {
        int id = widgets.createWidget(MyWidgetBrightDisplay.class, R.layout.my_widget_bright_display);
        ImageView button = widgets.getViewFor(id).findViewById(R.id.widget_bright_display_btn);
        Drawable before = button.getDrawable();
        configure(WidgetBrightDisplayConfigureActivity.class, id);
        Intent update = update(MyWidgetBrightDisplay.class);
        assertArrayEquals(new int[]{id}, update.getIntArrayExtra(EXTRA_APPWIDGET_IDS));
        // The recorded update is fed to the provider by hand, and the button must then hold a new
        // drawable.
        new MyWidgetBrightDisplay().onReceive(app, update);
        assertNotSame(before, button.getDrawable());
        // Once redrawn, the button launches BrightDisplayActivity.
        button.performClick();
        assertEquals(BrightDisplayActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void clearServiceResetsStoredTorchOnlyWhenOn() {
        int id = widgets.createWidget(WidgetTorch.class, R.layout.widget_torch);
        ClearService service = Robolectric.buildService(ClearService.class).create().get();
        // With the torch stored as off, onTaskRemoved leaves the SOS flag set and sends no torch
        // widget update.
        prefs.edit().putBoolean("isFlashlightOn", false).putBoolean("isSOSRunning", true).commit();
        service.onTaskRemoved(null);
        assertTrue(prefs.getBoolean("isSOSRunning", false));
        assertNull(update(WidgetTorch.class));

        // With the torch stored as on, all three flags are reset and the torch widget is updated.
        // Since the first call sent nothing, update() finds this second call's broadcast.
        prefs.edit().putBoolean("isFlashlightOn", true).putBoolean("isStroboscopeRunning", true).commit();
        service.onTaskRemoved(null);
        assertFalse(prefs.getBoolean("isFlashlightOn", true) || prefs.getBoolean("isSOSRunning", true)
                || prefs.getBoolean("isStroboscopeRunning", true));
        assertArrayEquals(new int[]{id}, update(WidgetTorch.class).getIntArrayExtra(EXTRA_APPWIDGET_IDS));
    }
}
