/*
 * Handles a click in one of two ways fixed by the constructor's mode. Mode 0 casts the target to
 * MainActivity, marks bright display as the active feature and launches BrightDisplayActivity. Any
 * other mode casts it to the bright-display widget configure activity and shows a cancelable
 * colour picker. The picker starts at the activity's pickedColor, and WidgetBrightColorListener
 * writes each new colour back to that same field, so reopening the dialog resumes from the last
 * pick. A mode that does not match the target's type throws ClassCastException.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.skydoves.colorpickerview.ColorPickerView;

import androidx.appcompat.app.AppCompatActivity;
import space.garritra.BrightDisplayActivity;
import space.garritra.MainActivity;
import space.garritra.R;
import space.garritra.WidgetBrightDisplayConfigureActivity;

/**
 * Click handler that opens the bright-display activity (passing fromActivity=true)
 * from MainActivity, and opens the color picker dialog in the
 * widget configure activity.
 */
public final class BrightDisplayClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;

    public BrightDisplayClickListener(AppCompatActivity target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                MainActivity activity = (MainActivity) target;

                // Same reset-then-reload order as the SOS button: the torch flag is taken from the
                // saved isFlashlightOn value, false if absent.
                activity.resetState();

                activity.flashlight.torchOn = activity.prefs.getBoolean("isFlashlightOn", false);

                activity.setActiveFeature("brightDisplay");

                Intent intent = new Intent(activity.getApplicationContext(), BrightDisplayActivity.class);
                // The boolean extra fromActivity=true is the only data passed to the new activity.
                intent.putExtra("fromActivity", true);
                activity.startActivity(intent);
                return;
            }
            default: {
                WidgetBrightDisplayConfigureActivity activity = (WidgetBrightDisplayConfigureActivity) target;

                Dialog colorPickerDialog = new Dialog(activity);
                // requestWindowFeature must come before setContentView; the framework throws if it
                // is called after content is added.
                colorPickerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                colorPickerDialog.setCancelable(true);
                colorPickerDialog.setContentView(R.layout.dialog_layout);

                // These views exist only after setContentView has inflated dialog_layout into the
                // dialog.
                ColorPickerView colorPickerView = colorPickerDialog.findViewById(R.id.colorPickerView);

                colorPickerView.setInitialColor(activity.pickedColor);
                colorPickerView.setColorListener(new WidgetBrightColorListener(activity));

                Button dismissBtn = colorPickerDialog.findViewById(R.id.button);
                // Mode 1 only dismisses the dialog; the colour picked so far is kept.
                dismissBtn.setOnClickListener(new DismissClickListener(colorPickerDialog, 1));

                colorPickerDialog.show();
                return;
            }
        }
    }
}
