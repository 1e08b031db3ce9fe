/*
 * The Morse path first checks camera permission. It then copies the persisted torch flag into the
 * controller, switches bright display off, and starts MorseActivity. The dismiss path only closes
 * the dialog it was given.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import space.garritra.MainActivity;
import space.garritra.MorseActivity;

/**
 * Mode 0 leaves bright display for the Morse screen with a MainActivity target. Other values
 * dismiss the Dialog target.
 */
public final class MorseOrDismissClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;

    /**
     * The target's type must match mode. Mode 0 needs a MainActivity, and any other mode needs a
     * Dialog.
     */
    public MorseOrDismissClickListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                MainActivity mainActivity = (MainActivity) this.target;
                mainActivity.checkCameraPermission();
                // This runs before turnOff, so the controller's torchOn matches the stored state
                // when the Morse screen starts.
                mainActivity.flashlight.torchOn = mainActivity.prefs.getBoolean("isFlashlightOn", false);
                mainActivity.turnOff("brightDisplay");
                mainActivity.startActivity(new Intent(mainActivity, MorseActivity.class));
                return;
            default:
                ((Dialog) this.target).dismiss();
                return;
        }
    }
}
