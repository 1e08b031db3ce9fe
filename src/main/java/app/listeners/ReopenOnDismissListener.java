package app.listeners;

import android.content.DialogInterface;

import space.garritra.MainActivity;

/**
 * Shows the activity's next dialog once this one is dismissed.
 */
public final class ReopenOnDismissListener implements DialogInterface.OnDismissListener {
    public final MainActivity activity;

    public ReopenOnDismissListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // Throws NullPointerException if nextDialog has not been set before this dialog closes.
        activity.nextDialog.show();
    }
}
