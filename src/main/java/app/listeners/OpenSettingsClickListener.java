/*
 * The settings button on the main screen. It opens SettingActivity and, if a result has been
 * loaded into the activity's actionResult, shows that result too.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import result.ActionResult;
import space.garritra.MainActivity;
import space.garritra.SettingActivity;

public final class OpenSettingsClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public OpenSettingsClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        MainActivity mainActivity = this.activity;
        mainActivity.startActivity(new Intent(mainActivity, SettingActivity.class));
        ActionResult result = mainActivity.actionResult;
        // The field is null until a result has been stored, and then nothing extra is shown.
        if (result != null) {
            result.show(mainActivity);
        }
    }
}
