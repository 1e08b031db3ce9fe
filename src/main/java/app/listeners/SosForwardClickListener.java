/*
 * Forwards a click to the main screen's SOS button, so this view triggers exactly the SOS button's
 * own handler.
 */
package app.listeners;

import android.view.View;

import space.garritra.MainActivity;

public final class SosForwardClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public SosForwardClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.binding.sosButton.callOnClick();
    }
}
