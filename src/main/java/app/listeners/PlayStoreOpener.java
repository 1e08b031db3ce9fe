package app.listeners;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import space.garritra.MainActivity;

/** Opens the Play Store listing (market:// with web fallback) for the given package. */
public final class PlayStoreOpener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final String appId;

    public PlayStoreOpener(MainActivity activity, String appId) {
        this.activity = activity;
        this.appId = appId;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Activity act = activity;
        String appPackageName = appId;

        try {
            Intent rateIntent = new Intent(
                    Intent.ACTION_VIEW,
                    android.net.Uri.parse("market://details?id=" + appPackageName));
            act.startActivity(rateIntent);
        } catch (ActivityNotFoundException e) {
            try {
                Intent fallback = new Intent(
                        Intent.ACTION_VIEW,
                        android.net.Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName));
                act.startActivity(fallback);
            } catch (ActivityNotFoundException ex) {
                // Reached only when neither URI has a handling app; the dialog's which value is
                // never used.
                Toast.makeText(act, "You have no app that can open this link", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
