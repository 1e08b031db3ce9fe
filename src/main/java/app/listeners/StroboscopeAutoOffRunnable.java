/*
 * Auto-off for strobe mode. If the strobe is still saved as running, it stops blinking in strobe
 * mode and clears the saved auto-off time, so the picker shows "never".
 */
package app.listeners;

import space.garritra.MainActivity;

public final class StroboscopeAutoOffRunnable implements Runnable {
    public final MainActivity activity;

    public StroboscopeAutoOffRunnable(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        MainActivity mainActivity = this.activity;
        if (mainActivity.prefs.getBoolean("isStroboscopeRunning", false)) {
            mainActivity.stopBlinking(false);
            mainActivity.prefs.edit().putString("autoOffTime", "").apply();
        }
    }
}
