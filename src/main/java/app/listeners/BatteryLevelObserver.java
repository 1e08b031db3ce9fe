/*
 * Renders each battery percentage it receives. It sets the label text and picks one of four icon
 * levels. When the level is at or below the alert threshold from "batteryDownAlert", it raises a
 * warning dialog that cannot be cancelled. While the torch, SOS or strobe is active, that dialog
 * also offers to switch the light off.
 */
package app.listeners;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Observer;

import space.garritra.MainActivity;
import space.garritra.R;

public final class BatteryLevelObserver implements Observer {
    public final MainActivity activity;

    public BatteryLevelObserver(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        MainActivity mainActivity = this.activity;
        Integer num = (Integer) obj;
        int intValue = num.intValue();
        mainActivity.binding.batteryText.setText(intValue + "% Battery");
        // The fallback threshold, used when the saved setting cannot be parsed.
        int threshold = 20;
        // The icon bands are 0–20, 21–40, 41–60 and above 60. For example, 45 shows battery_2.
        if (intValue <= 20) {
            mainActivity.binding.batteryIcon.setImageResource(R.drawable.battery_4);
        } else if (intValue <= 40) {
            mainActivity.binding.batteryIcon.setImageResource(R.drawable.battery_3);
        } else if (intValue <= 60) {
            mainActivity.binding.batteryIcon.setImageResource(R.drawable.battery_2);
        } else {
            mainActivity.binding.batteryIcon.setImageResource(R.drawable.battery_100);
        }
        if (!mainActivity.prefs.getString("batteryDownAlert", "20%").equals("Never")) {
            // Only the first two characters are parsed. "20%" gives 20. "5%" gives "5%", which
            // fails to parse, so the setting is reset to "20%" and the threshold stays 20.
            String substring = mainActivity.prefs.getString("batteryDownAlert", "20%").substring(0, 2);
            try {
                threshold = Integer.parseInt(substring);
            } catch (Exception e) {
                mainActivity.prefs.edit().putString("batteryDownAlert", "20%").apply();
            }
            if (intValue <= threshold) {
                AlertDialog.Builder builder = new AlertDialog.Builder(mainActivity);
                builder.setMessage(mainActivity.getString(R.string.your_battery_is_below) + " " + threshold + "%");
                builder.setTitle(mainActivity.getString(R.string.battery_low_warning));
                builder.setCancelable(false);
                // The turn-off button is added only if some light mode is saved as running.
                if (mainActivity.prefs.getBoolean("isFlashlightOn", false) || mainActivity.prefs.getBoolean("isSOSRunning", false) || mainActivity.prefs.getBoolean("isStroboscopeRunning", false)) {
                    builder.setPositiveButton(mainActivity.getString(R.string.turn_off_flashlight), new CancelFlashlightClickListener(mainActivity));
                }
                builder.setNegativeButton(builder.getContext().getText(R.string.cancel), CancelDialogListener.INSTANCE);
                builder.create().show();
            }
        }
    }
}
