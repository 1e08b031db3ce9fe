package compass;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Reads the accelerometer and the magnetometer and hands the heading (degrees, 0 to 360) to the
 * listener once both sensors have reported. Either sensor may be null when the device lacks it.
 */
public class CompassSensors implements SensorEventListener {

    public interface Listener {
        void onNewHeading(float azimuth);
    }

    public SensorManager sensorManager;
    public Sensor accelerometer;
    public Sensor magnetometer;

    public Listener listener;

    public final float[] gravity = new float[3];
    public final float[] geomagnetic = new float[3];
    public boolean hasGravity;
    public boolean hasGeomagnetic;

    public CompassSensors(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            // The values are copied because the system may reuse the event's array for later
            // events.
            System.arraycopy(event.values, 0, gravity, 0, 3);
            hasGravity = true;
        } else if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            System.arraycopy(event.values, 0, geomagnetic, 0, 3);
            hasGeomagnetic = true;
        }
        // There is no heading until each sensor has reported at least once. The flags are never
        // reset afterwards.
        if (!hasGravity || !hasGeomagnetic) {
            return;
        }
        float[] r = new float[9];
        // getRotationMatrix fails in free fall or near a strong magnet; that reading is skipped.
        if (SensorManager.getRotationMatrix(r, null, gravity, geomagnetic)) {
            float[] orientation = new float[3];
            SensorManager.getOrientation(r, orientation);
            // getOrientation gives the azimuth in radians, from -pi to pi. Adding 360 and taking
            // the remainder maps it into 0 up to 360, so -90 becomes 270.
            float azimuth = (float) ((Math.toDegrees(orientation[0]) + 360) % 360);
            // Headings computed before a listener is set are dropped.
            if (listener != null) {
                listener.onNewHeading(azimuth);
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }
}
