/*
 * The positive button of the low-battery warning. It closes the dialog, checks camera permission,
 * and then switches bright display off.
 */
package app.listeners;

import android.content.DialogInterface;

import space.garritra.MainActivity;

public final class CancelFlashlightClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public CancelFlashlightClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        MainActivity mainActivity = this.activity;
        // The dialog is cancelled first, so it is gone before the turn-off work runs.
        dialogInterface.cancel();
        mainActivity.checkCameraPermission();
        mainActivity.turnOff("brightDisplay");
    }
}
