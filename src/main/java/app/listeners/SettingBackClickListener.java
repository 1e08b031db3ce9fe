/*
 * The back button on the settings screen. It routes to the activity's onBackPressed, so it behaves
 * like the system back key.
 */
package app.listeners;

import android.view.View;

import space.garritra.SettingActivity;

public final class SettingBackClickListener implements View.OnClickListener {
    public final SettingActivity activity;

    public SettingBackClickListener(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public final void onClick(View view) {
        SettingActivity settingActivity = this.activity;
        settingActivity.onBackPressed();
    }
}
