/*
 * Drives MainActivity's controls on a device with a torch and reads the results from three places:
 * the shadow camera's torch state, the images set on the views, and the MySharedPref flags the
 * activity writes. Steady light and auto-off are advanced with idleFor on the main looper. Strobe
 * and SOS change the torch away from the test thread, so those tests poll with
 * Device.waitForTorch. Shake tests send accelerometer events with real sleeps between them.
 */
package space.garritra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

/** The main screen's torch, strobe, SOS, auto-off, shake and navigation. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * The same preference file the activity writes, read to check the flags it stores.
     */
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        Device.withTorch();
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("MySharedPref", Context.MODE_PRIVATE);
    }

    private static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Maps the view's drawable back to its resource entry name, such as on or stop, through the
     * resource id the shadow recorded.
     */
    private static String image(MainActivity activity, ImageView view) {
        return activity.getResources().getResourceEntryName(shadowOf(view.getDrawable()).getCreatedFromResId());
    }

    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void powerButtonSwitchesTheTorch() {
        MainActivity activity = start();
        activity.binding.powerButton.performClick();
        // idleFor(0) runs the tasks due now, so anything the click posted has run before the
        // checks.
        idleFor(0);
        assertTrue(Device.torchOn());
        assertEquals("on", image(activity, activity.binding.flashImage));
        assertEquals("stop", image(activity, activity.binding.powerButton));
        assertTrue(prefs.getBoolean("isFlashlightOn", false));

        activity.binding.powerButton.performClick();
        assertFalse(Device.torchOn());
        assertEquals("off", image(activity, activity.binding.flashImage));
        assertFalse(prefs.getBoolean("isFlashlightOn", true));
    }

    @Test
    public void powerButtonWithoutFlashOrPermission() {
        MainActivity activity = start();
        // Denying the camera permission after start makes the next click request it instead of
        // lighting the torch.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        activity.binding.powerButton.performClick();
        assertEquals(Manifest.permission.CAMERA, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertTrue(activity.permissionRequested);

        // Removing the flash feature makes the click show the torch_light_not_accessible toast and
        // leave the torch off.
        shadowOf(activity.getPackageManager()).setSystemFeature("android.hardware.camera.flash", false);
        activity.binding.powerButton.performClick();
        assertEquals(activity.getString(R.string.torch_light_not_accessible), ShadowToast.getTextOfLatestToast());
        assertFalse(Device.torchOn());
    }

    @Test
    public void strobeBlinksUntilStopped() throws InterruptedException {
        MainActivity activity = start();
        // With the strobe bar at 2000, the power button starts the strobe. The torch is then seen
        // both on and off, and the running flag is stored.
        activity.binding.strobeSeekBar.setProgress(2000);
        activity.binding.powerButton.performClick();
        assertTrue(Device.waitForTorch(true));
        assertTrue(Device.waitForTorch(false));
        assertTrue(prefs.getBoolean("isStroboscopeRunning", false));

        // Stopping clears strobeRunning at once, but a cycle may still be in flight, so the torch
        // is polled until it reads off.
        activity.binding.powerButton.performClick();
        assertFalse(activity.flashlight.strobeRunning);
        assertTrue(Device.waitForTorch(false));
        assertEquals("start", image(activity, activity.binding.powerButton));
    }

    @Test
    public void sosButtonStartsAndStopsSos() throws InterruptedException {
        MainActivity activity = start();
        activity.binding.sosButton.performClick();
        assertTrue(prefs.getBoolean("isSOSRunning", false));
        assertTrue(activity.binding.sosButton.isActivated());
        assertTrue(Device.waitForTorch(true));
        // On and off times alternate: three short, three long and three short flashes.
        assertEquals(Arrays.asList(250L, 250L, 250L, 250L, 250L, 250L, 500L, 250L, 500L, 250L, 500L, 250L,
                250L, 250L, 250L, 250L, 250L, 1000L), activity.flashlight.patternDurations);

        // Clicking the label rather than the button also stops SOS, clearing both the stored flag
        // and the activated state.
        activity.binding.sosLabel.performClick();
        assertFalse(prefs.getBoolean("isSOSRunning", true));
        assertFalse(activity.binding.sosButton.isActivated());
        assertTrue(Device.waitForTorch(false));
    }

    @Test
    public void autoOffEndsEachLight() throws InterruptedException {
        MainActivity activity = start();
        // autoOffTime is a millisecond count stored as a string.
        prefs.edit().putString("autoOffTime", "5000").apply();
        activity.binding.powerButton.performClick();
        // Switching off and on again at 3 s restarts the timer. The light is still on at 6 s and
        // off at 8 s, which is 5 s after the restart. Had the first timer survived, the light
        // would already be off at 5 s.
        idleFor(3000);
        activity.binding.powerButton.performClick();
        activity.binding.powerButton.performClick();
        idleFor(3000);
        assertTrue(Device.torchOn());
        idleFor(2000);
        assertFalse(Device.torchOn());
        // Once it fires, the timer clears autoOffTime to an empty string, so each later case sets
        // it again.
        assertEquals("", prefs.getString("autoOffTime", null));

        prefs.edit().putString("autoOffTime", "5000").apply();
        // The same 5 s limit is then checked for the strobe and for SOS, each of which must clear
        // its own running flag.
        activity.binding.strobeSeekBar.setProgress(2000);
        activity.binding.powerButton.performClick();
        idleFor(5000);
        assertFalse(activity.flashlight.strobeRunning);
        assertEquals("", prefs.getString("autoOffTime", null));

        prefs.edit().putString("autoOffTime", "5000").apply();
        activity.binding.sosButton.performClick();
        idleFor(5000);
        assertFalse(activity.flashlight.sosRunning);
        assertEquals("", prefs.getString("autoOffTime", null));
        // SOS switches the torch away from the test thread, so the final off state is polled.
        assertTrue(Device.waitForTorch(false));
    }

    @Test
    public void shakingTwiceTogglesTheTorch() throws InterruptedException {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        start();
        Runnable shake = () -> shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(new float[]{30f, 0f, 0f}).build());

        // ShakeDetector reads the wall clock.
        shake.run();
        // The two shakes are 400 ms apart, and the torch is expected to be on after the second.
        Thread.sleep(400);
        shake.run();
        assertTrue(Device.torchOn());

        // With shakeToStart false, the same pair of shakes leaves the torch as it was, still on.
        prefs.edit().putBoolean("shakeToStart", false).apply();
        shake.run();
        Thread.sleep(400);
        shake.run();
        assertTrue(Device.torchOn());
    }

    @Test
    public void buttonsOpenTheOtherScreens() {
        MainActivity activity = start();
        // The bright display intent must carry fromActivity true. Morse and settings are checked
        // only by their target class.
        activity.binding.brightDisplayButton.performClick();
        Intent bright = shadowOf(activity).getNextStartedActivity();
        assertEquals(BrightDisplayActivity.class.getName(), bright.getComponent().getClassName());
        assertTrue(bright.getBooleanExtra("fromActivity", false));

        activity.binding.morseButton.performClick();
        assertEquals(MorseActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.binding.optionLabel.performClick();
        assertEquals(SettingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
