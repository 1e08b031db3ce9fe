/*
 * Posted once for each Morse progress step. It paints the first progress characters of the shown
 * code red, and at 100 it restores the transmit label.
 */
package app.listeners;

import android.text.Html;
import android.widget.Toast;

import space.garritra.MorseActivity;
import space.garritra.R;

public final class HighlightRunnable implements Runnable {
    public final MorseActivity activity;
    public final int progress;

    public HighlightRunnable(MorseActivity morseActivity, int i) {
        this.activity = morseActivity;
        this.progress = i;
    }

    @Override
    public final void run() {
        MorseActivity morseActivity = this.activity;
        int i = this.progress;
        // The value 100 marks the end of transmission, so the text is left as it is and only the
        // button label is reset.
        if (i == 100) {
            morseActivity.binding.actionButton.setText(morseActivity.getString(R.string.transmit_message));
            return;
        }
        // toString() drops the earlier red span, so each run recolours from the plain text rather
        // than stacking spans.
        String codeText = morseActivity.binding.codeText.getText().toString();
        try {
            // For the code "-.-" and progress 2, "-." turns red and "-" stays plain.
            String substring = codeText.substring(0, i);
            String rest = codeText.substring(i);
            morseActivity.binding.codeText.setText(Html.fromHtml("<font color=\"red\">" + substring + "</font>" + rest));
        } catch (Exception e) {
            Toast.makeText(morseActivity, "something went wrong.", Toast.LENGTH_SHORT).show();
        }
    }
}
