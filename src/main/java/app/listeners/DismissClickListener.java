/*
 * Dismisses the dialog captured at construction when the view is clicked. Both mode branches do
 * the same thing, so the mode value never changes the result.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

/** Button click that just dismisses a captured dialog. */
public final class DismissClickListener implements View.OnClickListener {
    public final int mode;
    public final Dialog dialog;

    public DismissClickListener(Dialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                Dialog dlg = dialog;
                dlg.dismiss();
                return;
            }
            default: {
                Dialog dlg = dialog;
                dlg.dismiss();
                return;
            }
        }
    }
}
