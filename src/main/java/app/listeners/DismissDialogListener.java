/*
 * A stateless handler shared through INSTANCE; dismiss() closes the dialog without running its
 * cancel listener, unlike CancelDialogListener.
 */
package app.listeners;

import android.content.DialogInterface;

/** Dismisses the clicked dialog. */
public final class DismissDialogListener implements DialogInterface.OnClickListener {
    public static final DismissDialogListener INSTANCE = new DismissDialogListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
