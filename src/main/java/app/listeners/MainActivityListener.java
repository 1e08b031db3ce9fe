/*
 * A shake-event listener that keeps a reference to the MainActivity passed to its constructor.
 */
package app.listeners;

import space.garritra.MainActivity;

/**
 * Listener bound to MainActivity.
 */
public final class MainActivityListener implements app.sensor.ShakeDetector.ShakeListener {
    public final MainActivity activity;

    public MainActivityListener(MainActivity activity) {
        this.activity = activity;
    }
}
