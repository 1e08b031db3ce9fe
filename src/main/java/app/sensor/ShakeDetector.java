/*
 * Turns accelerometer readings into a g-force and counts shakes stronger than 2.7 g. A second
 * shake inside the time window clicks the activity's toggle button when the setting allows it.
 * Counting state lives in lastShakeTime and shakeCount, and the listener must be a
 * MainActivityListener.
 */
package app.sensor;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import space.garritra.MainActivity;

import app.listeners.MainActivityListener;

public class ShakeDetector implements SensorEventListener {


    public interface ShakeListener {
    }

    public long lastShakeTime;
    public int shakeCount;

    public ShakeListener listener;

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (listener != null) {
            float x = event.values[0];
            float y = event.values[1];
            float z = event.values[2];

            float gX = x / SensorManager.GRAVITY_EARTH;
            float gY = y / SensorManager.GRAVITY_EARTH;
            float gZ = z / SensorManager.GRAVITY_EARTH;

            // Dividing by gravity puts the magnitude in g, so a device at rest with z = 9.81 reads
            // about 1.0.
            float gForce = (float) Math.sqrt(gX * gX + gY * gY + gZ * gZ);

            if (gForce > 2.7f) {
                long now = System.currentTimeMillis();

                // Readings within 350 ms of the last counted shake are ignored, so one motion is
                // not counted twice.
                if (lastShakeTime + 350 > now) {
                    return;
                }

                // A gap over 2000 ms starts a new count: shakes at 0 and 1000 ms toggle, while
                // shakes at 0 and 2500 ms leave the count at 1.
                if ((lastShakeTime + 2000) < now) {
                    shakeCount = 0;
                }

                lastShakeTime = now;

                shakeCount++;
                // The cast throws ClassCastException if the listener is any other ShakeListener.
                MainActivity activity = ((MainActivityListener) listener).activity;
                int mode = MainActivity.DEFAULT_MODE;
                // A second shake toggles the light when the setting allows it
                if (shakeCount == 2 && activity.prefs.getBoolean("shakeToStart", true)) {
                    activity.binding.toggleButton.callOnClick();
                }

                // Resets after every second shake, even when the setting blocked the click.
                if (shakeCount == 2) {
                    shakeCount = 0;
                }
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

}
