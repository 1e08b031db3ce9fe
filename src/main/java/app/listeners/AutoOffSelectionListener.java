package app.listeners;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import space.garritra.SettingActivity;

/**
 * Handles RadioGroup selection inside the Settings auto-off-time dialog.
 * Shows the loaded ad if there is one, converts label → ms via switch,
 * saves to prefs, and schedules an AutoOffTask when a mode is active.
 */
public final class AutoOffSelectionListener implements RadioGroup.OnCheckedChangeListener {
    public final SettingActivity activity;
    public final Dialog dialog;

    public AutoOffSelectionListener(SettingActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        SettingActivity act = activity;
        Dialog dlg = dialog;

        View radioButton = group.findViewById(checkedId);
        // Four-space runs are stripped because the switch below matches the bare labels, for
        // example "05 Seconds".
        String label = ((RadioButton) radioButton).getText().toString().replace("    ", "");

        act.binding.autoOffText.setText(label);
        dlg.dismiss();

        // The loaded ad, if any, is shown on every selection, before the new time is saved.
        result.ActionResult result = act.loadedAd;
        if (result != null) {
            result.show(act);
        }

        // Map label → millisecond string
        String ms;
        // Any label not listed, including a "Never" label, stores "Never", which disables
        // scheduling. Example: "01 Minute" maps to "60000" milliseconds.
        switch (label) {
            case "05 Seconds":   ms = "5000";    break;
            case "15 Seconds":   ms = "15000";   break;
            case "30 Seconds":   ms = "30000";   break;
            case "01 Minute":    ms = "60000";   break;
            case "05 Minute":    ms = "300000";  break;
            case "15 Minute":    ms = "900000";  break;
            case "30 Minute":    ms = "1800000"; break;
            default:             ms = "Never";
        }

        act.editor.putString("autoOffTime", ms);
        act.editor.apply();

        // Schedule the AutoOffTask if any torch/SOS/strobe mode is running
        if (act.prefs.getBoolean("isFlashlightOn", false) ||
                act.prefs.getBoolean("isSOSRunning", false) ||
                act.prefs.getBoolean("isStroboscopeRunning", false)) {
            if (!ms.equals("Never")) {
                // Safe to parse only because every non-"Never" value from the switch is numeric.
                new Handler().postDelayed(new AutoOffTask(act), Long.parseLong(ms));
            }
        }
    }
}
