/*
 * Forwards a click to the main screen's power button, so this view triggers exactly the power
 * button's own handler.
 */
package app.listeners;

import android.view.View;

import space.garritra.MainActivity;

public final class PowerForwardClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public PowerForwardClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.binding.powerButton.callOnClick();
    }
}
