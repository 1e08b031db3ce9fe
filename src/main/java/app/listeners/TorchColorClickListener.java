/*
 * Handles a click in one of two ways fixed by the constructor's mode. Mode 0 passes the click on
 * to MainActivity's linkedButton, running whatever listener that button has. Any other mode opens
 * a cancelable colour picker for the torch widget configure activity. The picker starts at the
 * activity's pickedColor, and WidgetTorchColorListener writes each new colour back to that field
 * and refreshes the preview, so the value carries over between openings.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.skydoves.colorpickerview.ColorPickerView;

import androidx.appcompat.app.AppCompatActivity;
import space.garritra.MainActivity;
import space.garritra.R;
import space.garritra.WidgetTorchConfigureActivity;

/**
 * Dispatcher for two click handlers:
 *  mode 0: forwards the click to a button in MainActivity
 *  otherwise: opens the color picker dialog in WidgetTorchConfigureActivity
 */
public final class TorchColorClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;

    public TorchColorClickListener(AppCompatActivity target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                MainActivity activity = (MainActivity) target;
                // Unlike performClick, callOnClick only invokes the attached listener and reports
                // no accessibility event.
                activity.binding.linkedButton.callOnClick();
                return;
            }
            default: {
                WidgetTorchConfigureActivity activity = (WidgetTorchConfigureActivity) target;

                Dialog colorPickerDialog = new Dialog(activity);
                // The title bar is removed before setContentView.
                colorPickerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                colorPickerDialog.setCancelable(true);
                colorPickerDialog.setContentView(R.layout.dialog_layout);

                ColorPickerView colorPickerView = colorPickerDialog.findViewById(R.id.colorPickerView);

                colorPickerView.setInitialColor(activity.pickedColor);
                colorPickerView.setColorListener(new WidgetTorchColorListener(activity));

                Button dismissBtn = colorPickerDialog.findViewById(R.id.button);
                // This button only dismisses the dialog; colours already picked stay in
                // pickedColor.
                dismissBtn.setOnClickListener(new DismissClickListener(colorPickerDialog, 1));

                colorPickerDialog.show();
                return;
            }
        }
    }
}
