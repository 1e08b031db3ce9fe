/*
 * Opens the compass dialog from MainActivity, with shadow sensors added to the system
 * SensorManager. Accelerometer and magnetic readings are fed through the shadow, and the heading
 * label is read back. A missing magnetometer must still open the dialog, together with the
 * sensor_not_available toast. CompassSupport.format's side boundaries are checked on their own.
 */
package space.garritra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import support.CompassSupport;

/** The compass dialog that the main screen's compass button opens, and its heading label. */
@RunWith(RobolectricTestRunner.class)
public class CompassTest {
    /**
     * The system SensorManager. Sensors added through its shadow are the ones the activity finds.
     */
    private SensorManager sensors;

    @Before
    public void setUp() {
        Device.withTorch();
        sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
    }

    /**
     * Each test adds its sensors before opening the compass, so they exist when the dialog is
     * created.
     */
    private Sensor add(int type) {
        Sensor sensor = ShadowSensor.newInstance(type);
        shadowOf(sensors).addSensor(sensor);
        return sensor;
    }

    private static Dialog openCompass() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.binding.linkedButton.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void flatPhoneWithFieldAlongMinusXShowsEast() {
        Sensor accelerometer = add(Sensor.TYPE_ACCELEROMETER);
        Sensor magnetometer = add(Sensor.TYPE_MAGNETIC_FIELD);
        Dialog dialog = openCompass();
        // Gravity straight along +z means the phone lies flat and face up. With the horizontal
        // field along -x, getRotationMatrix gives H = (0,1,0) and M = (-1,0,0), and the azimuth is
        // atan2(1, 0) = 90°, which is east.
        shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder(accelerometer, new float[] {0f, 0f, 9.81f}).build());
        shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder(magnetometer, new float[] {-30f, 0f, -40f}).build());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("90° E", ((TextView) dialog.findViewById(R.id.sotw_label)).getText().toString());

        // After cancel, the listeners should be gone. A field along +x, which would turn the
        // azimuth to -90° (west), must leave the label at 90° E.
        dialog.cancel();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder(magnetometer, new float[] {30f, 0f, -40f}).build());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("90° E", ((TextView) dialog.findViewById(R.id.sotw_label)).getText().toString());
    }

    @Test
    public void withoutMagnetometerDialogOpensWithToast() {
        add(Sensor.TYPE_ACCELEROMETER);
        Dialog dialog = openCompass();
        assertTrue(dialog.findViewById(R.id.sotw_label) != null);
        // Only the accelerometer exists, so the dialog must still show and the toast text must
        // match sensor_not_available.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.sensor_not_available),
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sidesSplitHalfwayBetweenDirections() {
        CompassSupport support = new CompassSupport(RuntimeEnvironment.getApplication());
        // 22/45 = 0.49 rounds to side 0 (N). 23/45 = 0.51 rounds to 1 (NE). 359/45 = 7.98 rounds
        // to 8, which % 8 wraps back to N.
        assertEquals("22° N", support.format(22f));
        assertEquals("23° NE", support.format(23f));
        assertEquals("359° N", support.format(359f));
    }
}
