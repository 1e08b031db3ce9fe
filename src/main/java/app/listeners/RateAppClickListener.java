/*
 * The "rate" button of the rating prompt. It records that the prompt was answered, opens the app's
 * store page, and dismisses the dialog.
 */
package app.listeners;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import space.garritra.MainActivity;

public final class RateAppClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final Dialog dialog;

    public RateAppClickListener(MainActivity mainActivity, Dialog dialog2) {
        this.activity = mainActivity;
        this.dialog = dialog2;
    }

    @Override
    public final void onClick(View view) {
        MainActivity mainActivity = this.activity;
        Dialog dialog2 = this.dialog;
        // The flag is saved before the store is opened, so the prompt counts as answered even if
        // opening it fails.
        mainActivity.prefs.edit().putBoolean("rateApp", true).apply();
        try {
            // The market: scheme is tried first and is handled by an installed store app.
            mainActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + mainActivity.getPackageName())));
        } catch (ActivityNotFoundException e) {
            StringBuilder storeUrl = new StringBuilder("https://play.google.com/store/apps/details?id=");
            storeUrl.append(mainActivity.getPackageName());
            mainActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(storeUrl.toString())));
        }
        // The dialog is dismissed only after the store intent has been started.
        dialog2.dismiss();
    }
}
