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
    public final int mode;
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
                RadioGroup radioGroup = (RadioGroup) dialog.findViewById(R.id.autoTurnOffRadioGroup);
                RadioButton radioButton = (RadioButton) dialog.findViewById(R.id.sec5);
                RadioButton radioButton2 = (RadioButton) dialog.findViewById(R.id.sec15);
                RadioButton radioButton3 = (RadioButton) dialog.findViewById(R.id.sec30);
                RadioButton radioButton4 = (RadioButton) dialog.findViewById(R.id.min01);
                RadioButton radioButton5 = (RadioButton) dialog.findViewById(R.id.min05);
                RadioButton radioButton6 = (RadioButton) dialog.findViewById(R.id.min15);
                RadioButton radioButton7 = (RadioButton) dialog.findViewById(R.id.min30);
                RadioButton radioButton8 = (RadioButton) dialog.findViewById(R.id.never);
                // The stored value is a time in milliseconds held as a string, for example "60000"
                // for one minute.
                String string = settingActivity.prefs.getString("autoOffTime", "");
                Objects.requireNonNull(string);
                // Any value not listed, including the default "", checks "never". This is why an
                // empty string means auto-off is disabled.
                switch (string) {
                    case "1800000":
                        radioButton7.setChecked(true);
                        break;
                    case "5000":
                        radioButton.setChecked(true);
                        break;
                    case "15000":
                        radioButton2.setChecked(true);
                        break;
                    case "30000":
                        radioButton3.setChecked(true);
                        break;
                    case "60000":
                        radioButton4.setChecked(true);
                        break;
                    case "300000":
                        radioButton5.setChecked(true);
                        break;
                    case "900000":
                        radioButton6.setChecked(true);
                        break;
                    default:
                        radioButton8.setChecked(true);
                        break;
                }
                // The listener is set after the initial check, so pre-selecting the saved value
                // does not fire a save.
                radioGroup.setOnCheckedChangeListener(new AutoOffSelectionListener(settingActivity, dialog));
                dialog.show();
                return;
        }
    }
}
