/*
 * Toggles the "turn flash on" setting on the settings screen. It keeps the saved preference and
 * the toggle's activated state in step.
 */
package app.listeners;

import android.view.View;

import space.garritra.SettingActivity;

public final class FlashToggleClickListener implements View.OnClickListener {
    public final SettingActivity activity;

    public FlashToggleClickListener(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public final void onClick(View view) {
        SettingActivity settingActivity = this.activity;
        // The negation is read before the view flips below, so both end up with the same new
        // value. For example, if the toggle is not activated, the preference becomes true and the
        // view becomes activated.
        settingActivity.editor.putBoolean("turnFlashOn", !settingActivity.binding.flashOnToggle.isActivated());
        settingActivity.editor.apply();
        settingActivity.binding.flashOnToggle.setActivated(!settingActivity.binding.flashOnToggle.isActivated());
    }
}
