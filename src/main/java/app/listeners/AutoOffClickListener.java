/*
 * Two click behaviours share this listener, and the constructor fixes which one runs. For the
 * auto-off picker, it reads the saved "autoOffTime" value from the SettingActivity's preferences.
 * It checks the matching radio button in a fresh dialog. It then hands the radio group to an
 * AutoOffSelectionListener together with the dialog, and the dialog is shown last.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.util.Objects;

import androidx.appcompat.app.AppCompatActivity;
import space.garritra.MainActivity;
import space.garritra.R;
import space.garritra.SettingActivity;

/**
 * Mode 0 forwards the click to MainActivity's option button. Any other value opens the auto-off
 * picker on a SettingActivity.
 */
public final class AutoOffClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick: 0 forwards the click, and every other value opens the picker.
     */
    public final int mode;
    /**
     * Kept as Object and cast in onClick. It must be a MainActivity when mode is 0 and a
     * SettingActivity otherwise, or the cast throws ClassCastException.
     */
    public final Object target;

    public AutoOffClickListener(AppCompatActivity activity, int mode) {
        this.mode = mode;
        this.target = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                ((MainActivity) target).binding.optionButton.callOnClick();
                return;
            default:
                SettingActivity settingActivity = (SettingActivity) target;
                Dialog dialog = new Dialog(settingActivity);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCancelable(true);
                dialog.setContentView(R.layout.auto_off_dialog_layout);
                RadioGroup radioGroup = dialog.findViewById(R.id.autoTurnOffRadioGroup);
                RadioButton sec5Button = dialog.findViewById(R.id.sec5);
                RadioButton sec15Button = dialog.findViewById(R.id.sec15);
                RadioButton sec30Button = dialog.findViewById(R.id.sec30);
                RadioButton min01Button = dialog.findViewById(R.id.min01);
                RadioButton min05Button = dialog.findViewById(R.id.min05);
                RadioButton min15Button = dialog.findViewById(R.id.min15);
                RadioButton min30Button = dialog.findViewById(R.id.min30);
                RadioButton neverButton = dialog.findViewById(R.id.never);
                // The saved value is a millisecond count stored as text. For example, "1800000" is
                // 30 × 60 × 1000, which is 30 minutes, and "5000" is 5 seconds.
                String autoOffTime = settingActivity.prefs.getString("autoOffTime", "");
                Objects.requireNonNull(autoOffTime);
                switch (autoOffTime) {
                    case "1800000":
                        min30Button.setChecked(true);
                        break;
                    case "5000":
                        sec5Button.setChecked(true);
                        break;
                    case "15000":
                        sec15Button.setChecked(true);
                        break;
                    case "30000":
                        sec30Button.setChecked(true);
                        break;
                    case "60000":
                        min01Button.setChecked(true);
                        break;
                    case "300000":
                        min05Button.setChecked(true);
                        break;
                    case "900000":
                        min15Button.setChecked(true);
                        break;
                    // An empty string (the default when nothing is saved) or any value not listed
                    // above selects the "never" button.
                    default:
                        neverButton.setChecked(true);
                        break;
                }
                // The listener is attached only after the pre-check above, so setting the current
                // choice does not trigger a selection.
                radioGroup.setOnCheckedChangeListener(new AutoOffSelectionListener(settingActivity, dialog));
                dialog.show();
                return;
        }
    }
}
