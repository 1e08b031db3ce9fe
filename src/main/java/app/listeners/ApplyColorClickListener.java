package app.listeners;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import space.garritra.BrightDisplayActivity;

/** Color picker cancel button: restores the saved background color and its contrast text color, then dismisses. */
public final class ApplyColorClickListener implements View.OnClickListener {
    public final BrightDisplayActivity activity;
    public final Dialog dialog;

    public ApplyColorClickListener(BrightDisplayActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        BrightDisplayActivity act = activity;
        Dialog dlg = dialog;

        ColorDrawable bg = act.colorDrawable;
        // A null saved drawable means no color was captured; the dialog is still dismissed.
        if (bg != null) {
            act.brightDisplayLayout.setBackgroundColor(bg.getColor());
            // The picker saved each colour it showed, so the one from before is saved again.
            act.editor.putString("brightDisplayColor", String.valueOf(bg.getColor()));
            act.editor.apply();

            // The text color is the RGB inverse of the background for contrast. Example: 0xFF2040
            // gives 0x00DFBF; alpha is dropped.
            int inverse = Color.rgb(
                    255 - Color.red(act.colorDrawable.getColor()),
                    255 - Color.green(act.colorDrawable.getColor()),
                    255 - Color.blue(act.colorDrawable.getColor()));

            act.textChangeColor.setTextColor(inverse);
        }

        dlg.dismiss();
    }
}
