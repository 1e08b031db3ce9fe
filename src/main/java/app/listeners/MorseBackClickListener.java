/*
 * The back button on the Morse screen. It routes to the activity's onBackPressed, so it behaves
 * like the system back key.
 */
package app.listeners;

import android.view.View;

import space.garritra.MorseActivity;

public final class MorseBackClickListener implements View.OnClickListener {
    public final MorseActivity activity;

    public MorseBackClickListener(MorseActivity morseActivity) {
        this.activity = morseActivity;
    }

    @Override
    public final void onClick(View view) {
        MorseActivity morseActivity = this.activity;
        morseActivity.onBackPressed();
    }
}
