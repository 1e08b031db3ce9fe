/*
 * Runs MainActivity's dialogs under Robolectric: a low-battery alert raised by sticky
 * ACTION_BATTERY_CHANGED broadcasts, a back-press flow from a rate dialog into an exit dialog, and
 * an update offer driven by UpdateCheckRunnable. For the update check, the class installs a
 * process-wide https handler. It answers app-info.example from a system property and hands every
 * other host to the JDK. Each test starts a fresh MainActivity on a device with a torch, and the
 * property is cleared afterwards.
 */
package space.garritra;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.listeners.UpdateCheckRunnable;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.*;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The main screen's dialogs: the low-battery alert, leaving, and the update offer. */
@RunWith(RobolectricTestRunner.class)
public class MainDialogsTest {
    /** "threadId json" that app-info.example serves; a system property, so every sandbox's copy sees it. */
    private static final String SERVED = "test.appInfo";
    /**
     * Created before the factory is installed, so it keeps the JDK's own https handler. new
     * URL(JDK_HTTPS, spec) reuses that handler instead of going back into InfoHandler.
     */
    private static final URL JDK_HTTPS;

    static {
        try {
            JDK_HTTPS = new URL("https://localhost/");
        } catch (MalformedURLException e) {
            throw new ExceptionInInitializerError(e);
        }
        try {
            // setURLStreamHandlerFactory may be set only once per JVM and throws an Error on a
            // second call. Returning null leaves every non-https protocol to the default handlers.
            URL.setURLStreamHandlerFactory(p -> "https".equals(p) ? new InfoHandler() : null);
        } catch (Error alreadyDefined) {
            // By this class in an earlier sandbox's class loader; its handler reads the same property.
        }
    }

    private MainActivity activity;

    @Before
    public void setUp() {
        Device.withTorch();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Without the property, a later update check gets an empty body and a 404.
        System.clearProperty(SERVED);
    }

    @Test
    public void lowBatteryAlertOffersToTurnTheLightOff() {
        // At 15% the text and icon update, and an alert appears whose message ends in 20%. With
        // the torch off, its positive button is hidden.
        battery(15);
        assertEquals("15% Battery", activity.binding.batteryText.getText().toString());
        assertEquals(R.drawable.battery_4, shadowOf(activity.binding.batteryIcon.getDrawable()).getCreatedFromResId());
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(((TextView) alert.findViewById(android.R.id.message)).getText().toString().endsWith(" 20%"));
        assertEquals(View.GONE, alert.getButton(AlertDialog.BUTTON_POSITIVE).getVisibility());

        // With the torch on, a second 15% reading gives an alert whose positive button turns the
        // light off and closes the dialog.
        activity.binding.powerButton.performClick();
        assertTrue(Device.torchOn());
        battery(15);
        alert = (AlertDialog) ShadowDialog.getLatestDialog();
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(Device.torchOn());
        assertFalse(alert.isShowing());

        // A 90% reading updates the text but raises no new dialog, so the latest dialog is still
        // the old alert.
        battery(90);
        assertEquals("90% Battery", activity.binding.batteryText.getText().toString());
        assertSame(alert, ShadowDialog.getLatestDialog());
    }

    @Test
    public void backAsksToRateOnceThenExitSwitchesTheTorchOff() {
        // The torch is turned on so the exit path can be shown to switch it off.
        activity.binding.powerButton.performClick();
        // The first back press shows the rate dialog. Choosing later closes it and, once the
        // looper runs, opens nextDialog.
        activity.onBackPressed();
        Dialog rate = ShadowDialog.getLatestDialog();
        assertNotNull(rate.findViewById(R.id.rateButton));
        rate.findViewById(R.id.laterButton).performClick();
        idle();
        assertFalse(rate.isShowing());
        assertTrue(activity.nextDialog.isShowing());

        // Stay only closes the dialog; the activity keeps running.
        activity.nextDialog.findViewById(R.id.stayButton).performClick();
        assertFalse(activity.nextDialog.isShowing());
        assertFalse(activity.isFinishing());

        // A second back press skips the rate dialog and shows the same nextDialog instance again.
        // Exit then finishes the activity and turns the torch off.
        activity.onBackPressed();
        assertSame(activity.nextDialog, ShadowDialog.getLatestDialog());
        assertTrue(activity.nextDialog.isShowing());
        activity.nextDialog.findViewById(R.id.exitButton).performClick();
        assertTrue(activity.isFinishing());
        assertFalse(Device.torchOn());
    }

    @Test
    public void newerVersionIsOfferedAndOpensTheStore() {
        // A body with version 9 leads to no dialog, while version 10 leads to an offer.
        check("{\"version\":9}");
        assertNull(ShadowDialog.getLatestDialog());

        check("{\"version\":10}");
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("market://details?id=space.garritra", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    private void check(String json) {
        // Tags the body with this thread's id, so only requests made on this thread get a 200.
        // That is why run() is called directly here instead of on a worker.
        System.setProperty(SERVED, Thread.currentThread().getId() + " " + json);
        new UpdateCheckRunnable(activity).run();
        idle();
    }

    /**
     * The scale is 100, so the level equals the percentage. Idling lets the registered receiver
     * handle the sticky broadcast.
     */
    private static void battery(int level) {
        RuntimeEnvironment.getApplication().sendStickyBroadcast(
                new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", level).putExtra("scale", 100));
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** app-info.example answers 200 only to the thread named in SERVED, others 404; other hosts go to the JDK. */
    private static final class InfoHandler extends URLStreamHandler {
        @Override
        protected URLConnection openConnection(URL url) throws IOException {
            if (!"app-info.example".equals(url.getHost())) {
                return new URL(JDK_HTTPS, url.toExternalForm()).openConnection();
            }
            // The default "- " splits into "-" and an empty body. No thread id equals "-", so
            // without the property the answer is 404.
            String[] served = System.getProperty(SERVED, "- ").split(" ", 2);
            boolean mine = served[0].equals(String.valueOf(Thread.currentThread().getId()));
            // A stub connection: connect does nothing, and the body is the text after the first
            // space whatever the response code.
            return new HttpURLConnection(url) {
                @Override public int getResponseCode() { return mine ? 200 : 404; }
                @Override public InputStream getInputStream() { return new ByteArrayInputStream(served[1].getBytes()); }
                @Override public void connect() { }
                @Override public void disconnect() { }
                @Override public boolean usingProxy() { return false; }
            };
        }
    }
}
