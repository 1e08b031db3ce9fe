/*
 * Handles a click in one of two ways fixed by the constructor's mode. Mode 0 casts the target to
 * BrightDisplayActivity and opens a colour picker over its layout. Any other mode casts it to
 * SettingActivity and flips the portrait lock. In the picker, BrightDisplayColorListener applies
 * and saves each pick live. The cancel button (ApplyColorClickListener) restores the colour
 * snapshotted when the dialog opened, and the OK button only dismisses, keeping the last pick.
 */
package app.listeners;

import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.skydoves.colorpickerview.ColorPickerView;

import androidx.appcompat.app.AppCompatActivity;
import space.garritra.BrightDisplayActivity;
import space.garritra.R;
import space.garritra.SettingActivity;

/**
 * Dispatcher for two click handlers:
 *  mode 0: opens the color picker dialog in BrightDisplayActivity
 *  otherwise: toggles the portrait lock in SettingActivity
 */
public final class SettingsClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;

    public SettingsClickListener(AppCompatActivity target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                BrightDisplayActivity activity = (BrightDisplayActivity) target;

                Dialog colorPickerDialog = new Dialog(activity);
                // The title feature must be removed before
                // setContentView.
                colorPickerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                colorPickerDialog.setCancelable(true);
                colorPickerDialog.setContentView(R.layout.dialog_layout);

                ColorPickerView colorPickerView = colorPickerDialog.findViewById(R.id.colorPickerView);

                // Snapshots the current background colour before any pick changes the layout, and
                // the cancel button reads it back. The cast requires the layout's background to be
                // a ColorDrawable; otherwise it throws ClassCastException.
                activity.colorDrawable = new ColorDrawable(((ColorDrawable) activity.brightDisplayLayout.getBackground()).getColor());
                colorPickerView.setInitialColor(activity.colorDrawable.getColor());
                colorPickerView.setColorListener(new BrightDisplayColorListener(activity));

                Button cancelButton = colorPickerDialog.findViewById(R.id.buttonCancle);
                cancelButton.setOnClickListener(new ApplyColorClickListener(activity, colorPickerDialog));

                Button okButton = colorPickerDialog.findViewById(R.id.button);
                okButton.setOnClickListener(new ToggleClickListener(colorPickerDialog, 0));

                colorPickerDialog.show();
                return;
            }
            default: {
                SettingActivity activity = (SettingActivity) target;

                // The pref is written from the old activated state before the view flips, so both
                // end up holding the negation of the old state, e.g. inactive gives
                // prefPortrait=true and an active toggle.
                activity.editor.putBoolean("prefPortrait", !activity.binding.portraitToggle.isActivated());
                activity.editor.apply();

                activity.binding.portraitToggle.setActivated(!activity.binding.portraitToggle.isActivated());

                // Sensor portrait locks the screen, and UNSPECIFIED unlocks
                // rotation.
                activity.setRequestedOrientation(activity.binding.portraitToggle.isActivated() ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                return;
            }
        }
    }
}
