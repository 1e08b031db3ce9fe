/*
 * Marks the FlashlightController's torch as on when run. It only sets the flag and does not drive
 * the hardware itself.
 */
package app.listeners;

import space.garritra.FlashlightController;

public class SetFlagRunnable implements Runnable {
    public final FlashlightController controller;

    public SetFlagRunnable(FlashlightController flashlightController) {
        this.controller = flashlightController;
    }

    @Override
    public final void run() {
        this.controller.torchOn = Boolean.TRUE;
    }
}
