/*
 * Handles a click in one of two ways fixed by the constructor's mode. Mode 0 treats the target as
 * a Dialog and dismisses it. Any other mode treats it as SettingActivity and flips the stroboscope
 * toggle. The target is typed Object so either kind can be passed, and a mode that does not match
 * its type throws ClassCastException.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import space.garritra.SettingActivity;

/**
 * Dispatcher for two click handlers:
 *  mode 0: dismisses the color picker dialog
 *  otherwise: toggles the stroboscope setting in SettingActivity
 */
public final class ToggleClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;

    public ToggleClickListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                Dialog dialog = (Dialog) target;
                dialog.dismiss();
                return;
            }
            default: {
                SettingActivity activity = (SettingActivity) target;
                // The negation of the old state is saved before the view flips, so the stroboscope
                // pref and the toggle end up equal.
                activity.editor.putBoolean("stroboscope", !activity.binding.stroboscopeToggle.isActivated());
                activity.editor.apply();
                activity.binding.stroboscopeToggle.setActivated(!activity.binding.stroboscopeToggle.isActivated());
                return;
            }
        }
    }
}
