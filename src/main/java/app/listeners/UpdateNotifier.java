/*
 * Shows an update dialog when run. The message reads the "version" field with optInt, which yields
 * 0 when the field is missing or not a number. The positive button gets this activity's package
 * name.
 */
package app.listeners;

import androidx.appcompat.app.AlertDialog;

import org.json.JSONObject;

import space.garritra.MainActivity;

/** Offers the newer version named in the info JSON; "Update" opens the Play Store listing. */
public final class UpdateNotifier implements Runnable {
    public final MainActivity activity;
    public final JSONObject info;

    public UpdateNotifier(MainActivity activity, JSONObject info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public final void run() {
        // The builder needs the activity as its context, so run() must be called on the UI thread
        // while the activity is alive.
        new AlertDialog.Builder(activity)
                .setTitle("Update available")
                .setMessage("Version " + info.optInt("version") + " is available.")
                .setPositiveButton("Update", new PlayStoreOpener(activity, activity.getPackageName()))
                .setNegativeButton("Later", DismissDialogListener.INSTANCE)
                .create()
                .show();
    }
}
