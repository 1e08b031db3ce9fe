/*
 * Runs when the auto-off delay ends and turns the torch off through the FlashlightController, but
 * only if the saved state still says it is on. It then clears the saved auto-off time.
 */
package app.listeners;

import android.widget.ImageView;

import space.garritra.FlashlightController;

public final class AutoOffRunnable implements Runnable {
    public final FlashlightController controller;
    public final ImageView flashImage;
    public final ImageView powerButton;

    public AutoOffRunnable(FlashlightController flashlightController, ImageView flashImage, ImageView powerButton) {
        this.controller = flashlightController;
        this.flashImage = flashImage;
        this.powerButton = powerButton;
    }

    @Override
    public final void run() {
        FlashlightController flashlight = this.controller;
        // If the user already switched the torch off, this does nothing, so a late run cannot turn
        // the torch back on.
        if (flashlight.prefs.getBoolean("isFlashlightOn", false)) {
            flashlight.toggleFlashlight(flashImage, powerButton);
            // An empty "autoOffTime" makes the auto-off picker pre-select "never".
            flashlight.editor.putString("autoOffTime", "");
            flashlight.editor.apply();
        }
    }
}
