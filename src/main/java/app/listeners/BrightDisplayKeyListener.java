/*
 * Key handler for the bright-display dialog. Back does the same exit as
 * BrightDisplayExitClickListener.
 */
package app.listeners;

import android.content.DialogInterface;
import android.view.KeyEvent;

import space.garritra.MainActivity;

public class BrightDisplayKeyListener implements DialogInterface.OnKeyListener {
    public final MainActivity activity;

    public BrightDisplayKeyListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.activity.checkCameraPermission();
            this.activity.turnOff("brightDisplay");
            this.activity.finishAffinity();
        }
        // Returning true for every key means the dialog consumes all keys. Keys other than back
        // are swallowed and do nothing.
        return true;
    }
}
