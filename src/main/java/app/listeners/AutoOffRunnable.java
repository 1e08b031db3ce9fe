package app.listeners;

import android.widget.ImageView;

import space.garritra.FlashlightController;

/**
 * This runs when the auto-off delay ends. It switches the torch off only if prefs still say it is
 * on.
 */
public final class AutoOffRunnable implements Runnable {
    public final FlashlightController controller;
    public final ImageView offImage;
    public final ImageView onImage;

    public AutoOffRunnable(FlashlightController flashlightController, ImageView imageView, ImageView imageView2) {
        this.controller = flashlightController;
        this.onImage = imageView;
        this.offImage = imageView2;
    }

    @Override
    public final void run() {
        FlashlightController flashlight = this.controller;
        ImageView imageView = this.onImage;
        ImageView imageView2 = this.offImage;
        if (flashlight.prefs.getBoolean("isFlashlightOn", false)) {
            flashlight.toggleFlashlight(imageView, imageView2);
            // Clearing autoOffTime to "" means "never", so the timer does not re-arm.
            flashlight.editor.putString("autoOffTime", "");
            flashlight.editor.apply();
        }
    }
}
