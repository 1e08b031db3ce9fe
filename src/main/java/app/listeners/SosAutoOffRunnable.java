/*
 * Auto-off for SOS mode. If SOS is still saved as running, it stops blinking and clears the saved
 * auto-off time.
 */
package app.listeners;

import space.garritra.MainActivity;

public final class SosAutoOffRunnable implements Runnable {
    public final MainActivity activity;

    public SosAutoOffRunnable(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        MainActivity mainActivity = this.activity;
        if (mainActivity.prefs.getBoolean("isSOSRunning", false)) {
            // This passes true where the strobe auto-off passes false, which selects the SOS
            // variant of stopBlinking.
            mainActivity.stopBlinking(true);
            mainActivity.prefs.edit().putString("autoOffTime", "").apply();
        }
    }
}
