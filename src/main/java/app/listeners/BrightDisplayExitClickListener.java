/*
 * The exit button on the bright-display screen. It checks camera permission, switches bright
 * display off, and then closes every activity in the task with finishAffinity.
 */
package app.listeners;

import android.view.View;

import space.garritra.MainActivity;

public final class BrightDisplayExitClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public BrightDisplayExitClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        MainActivity mainActivity = this.activity;
        mainActivity.checkCameraPermission();
        mainActivity.turnOff("brightDisplay");
        mainActivity.finishAffinity();
    }
}
