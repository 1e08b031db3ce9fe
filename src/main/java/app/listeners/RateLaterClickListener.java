/*
 * The "later" button of the rating prompt. It closes the dialog and saves the same "rateApp" flag
 * that RateAppClickListener saves, so both answers leave the same stored state.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import space.garritra.MainActivity;

public final class RateLaterClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final Dialog dialog;

    public RateLaterClickListener(MainActivity mainActivity, Dialog dialog2) {
        this.activity = mainActivity;
        this.dialog = dialog2;
    }

    @Override
    public final void onClick(View view) {
        MainActivity mainActivity = this.activity;
        Dialog dialog2 = this.dialog;
        dialog2.dismiss();
        mainActivity.prefs.edit().putBoolean("rateApp", true).apply();
    }
}
