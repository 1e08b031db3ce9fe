/*
 * Links the loop checkbox to the transmitter. The checked state is copied straight into the
 * transmitter's looping flag on every change.
 */
package app.listeners;

import android.widget.CompoundButton;

import space.garritra.MorseActivity;

public final class MorseCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final MorseActivity activity;

    public MorseCheckedChangeListener(MorseActivity morseActivity) {
        this.activity = morseActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        this.activity.transmitter.looping = isChecked;
    }
}
