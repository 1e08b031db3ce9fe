/*
 * Forwards the FlashlightController's Morse progress values to the MorseActivity. Each value
 * becomes a HighlightRunnable run on the UI thread.
 */
package app.listeners;

import space.garritra.FlashlightController;
import space.garritra.MorseActivity;

public final class MorseProgressListener implements FlashlightController.ProgressListener {
    public final MorseActivity activity;

    public MorseProgressListener(MorseActivity morseActivity) {
        this.activity = morseActivity;
    }

    public final void onProgress(int i) {
        MorseActivity morseActivity = this.activity;
        // runOnUiThread lets the progress callback come from any thread, because the runnable
        // changes views.
        morseActivity.runOnUiThread(new HighlightRunnable(morseActivity, i));
    }
}
