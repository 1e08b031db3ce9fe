package app.listeners;

import space.garritra.FlashlightController;
import space.garritra.R;
import space.garritra.SettingActivity;

/**
 * Runnable scheduled by SettingActivity's auto-off-time dialog.
 * Acts on the flashlight, SOS or strobe mode, depending on which one
 * is recorded as running in shared prefs, then clears the stored auto-off time.
 */
public final class AutoOffTask implements Runnable {
    public final SettingActivity activity;

    public AutoOffTask(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        SettingActivity act = activity;

        // A controller is created lazily and also stored in the static instance, so later users
        // share it.
        if (act.flashlightController == null) {
            FlashlightController created = new FlashlightController(act.getApplicationContext());
            FlashlightController.instance = created;
            act.flashlightController = created;
        }

        // Only the first running mode in the order flashlight, SOS, strobe is acted on, through
        // its toggle or start call.
        if (act.prefs.getBoolean("isFlashlightOn", false)) {
            act.flashlightController.toggleFlashlight(null, null);

            // An empty auto-off time, not "Never", is written, so readers that check for "" treat
            // it as unset.
            act.editor.putString("autoOffTime", "");
            act.editor.apply();
        } else {
            if (act.prefs.getBoolean("isSOSRunning", false)) {
                act.flashlightController.startSos();

                act.editor.putString("autoOffTime", "");
                act.editor.apply();
            } else if (act.prefs.getBoolean("isStroboscopeRunning", false)) {
                act.flashlightController.startStrobe();

                act.editor.putString("autoOffTime", "");
                act.editor.apply();
            }
        }

        // The label is reset to Never even when no mode was running.
        act.binding.autoOffText.setText(
                act.getString(R.string.never).replace("    ", ""));
    }
}
