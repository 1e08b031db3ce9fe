/*
 * The Morse action button works in two stages, chosen by its current label. Under the "generate"
 * label, it converts the typed message into Morse code through the activity's letters and codes
 * tables. It then hands that code, the speed and the character list to the transmitter and
 * switches the label to transmit. Later clicks start or stop transmission through toggleMorseCode.
 */
package app.listeners;

import android.view.View;

import java.util.ArrayList;

import space.garritra.MorseActivity;
import space.garritra.R;

public final class TransmitClickListener implements View.OnClickListener {
    public final MorseActivity activity;

    public TransmitClickListener(MorseActivity morseActivity) {
        this.activity = morseActivity;
    }

    @Override
    public final void onClick(View view) {
        MorseActivity morseActivity = this.activity;
        String message = morseActivity.binding.messageInput.getText().toString();
        // An empty message shows an inline error and focuses the field, and neither stage runs.
        if (message.equals("")) {
            morseActivity.binding.messageInput.setError("Enter your message");
            morseActivity.binding.messageInput.requestFocus();
        } else {
            if (morseActivity.binding.actionButton.getText().equals(morseActivity.getString(R.string.generate_code))) {
                morseActivity.morseCode = "";
                // The speed seek bar's position is passed unchanged as the transmitter's delay
                // offset.
                morseActivity.transmitter.delayOffset = morseActivity.binding.speedSeekBar.getProgress();
                morseActivity.transmitter.pendingIndexes = new ArrayList<>();
                for (int i = 0; i < message.length(); i++) {
                    int i2 = i + 1;
                    String substring = message.substring(i, i2);
                    // Each character is stored as its char code. For example, 'A' is stored as 65.
                    // This includes characters with no Morse entry.
                    morseActivity.transmitter.pendingIndexes.add(Integer.valueOf(substring.charAt(0)));
                    // The tables are read at indexes 0 to 36. The match ignores case, so "a" and
                    // "A" give the same code.
                    for (int i3 = 0; i3 < 37; i3++) {
                        // A character with no match adds nothing to morseCode, so the shown code
                        // may be shorter than the message.
                        if (substring.equalsIgnoreCase(morseActivity.letters[i3])) {
                            morseActivity.morseCode = morseActivity.morseCode.concat(morseActivity.codes[i3]).concat("");
                        }
                    }
                }
                morseActivity.binding.codeText.setText(morseActivity.morseCode);
                morseActivity.transmitter.morseText = morseActivity.morseCode;
                morseActivity.binding.actionButton.setText(morseActivity.getString(R.string.transmit_message));
            } else if (morseActivity.transmitter.toggleMorseCode()) {
                morseActivity.binding.actionButton.setText("Stop");
            } else {
                morseActivity.binding.actionButton.setText(morseActivity.getString(R.string.transmit_message));
            }
        }
    }
}
