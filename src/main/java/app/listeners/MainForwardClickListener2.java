package app.listeners;

import android.view.View;

import space.garritra.MainActivity;

/**
 * It delegates to the SOS button's handler instead of duplicating its logic.
 */
public final class MainForwardClickListener2 implements View.OnClickListener {
    public final MainActivity activity;

    public MainForwardClickListener2(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.binding.sosButton.callOnClick();
    }
}
