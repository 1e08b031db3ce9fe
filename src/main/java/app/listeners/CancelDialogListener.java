/*
 * A stateless handler shared through INSTANCE; cancel() runs the dialog's cancel listener, if one
 * is set, and then dismisses it.
 */
package app.listeners;

import android.content.DialogInterface;

/** Cancels the clicked dialog. */
public final class CancelDialogListener implements DialogInterface.OnClickListener {
    public static final CancelDialogListener INSTANCE = new CancelDialogListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
