/*
 * Sets up the Morse screen on the shared FlashlightController, creating and storing the singleton
 * when no other screen has made it, and sets a MorseProgressListener on it. letters and codes are
 * parallel arrays: codes[i] is the dot-dash string for letters[i], covering A to Z, 0 to 9 and the
 * space. An ad is loaded through InterstitialCallback, and back shows actionResult when it is set,
 * then leaves.
 */
package space.garritra;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.InterstitialCallback;
import app.listeners.MorseBackClickListener;
import app.listeners.MorseCheckedChangeListener;
import app.listeners.MorseProgressListener;
import app.listeners.TransmitClickListener;
import databinding.MorseBinding;
import result.ActionResult;

/**
 * Turns a typed message into Morse code and flashes it with the torch; the interstitial loaded
 * here is shown when the user goes back.
 */
public class MorseActivity extends AppCompatActivity {
    public MorseBinding binding;
    public FlashlightController transmitter;
    public ActionResult actionResult;
    public String morseCode = "";

    /**
     * The order must stay in step with codes. For example, "S" at index 18 maps to codes[18],
     * which is "...". Only upper-case letters, digits and the space have entries.
     */
    public String[] letters = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z",
            "0", "1", "2", "3", "4", "5", "6", "7", "8", "9", " "};
    /** The space maps to "", so it adds no light symbol (the player lights every character). */
    public String[] codes = {".-", "-...", "-.-.", "-..", ".", "..-.", "--.", "....", "..", ".---",
            "-.-", ".-..", "--", "-.", "---", ".--.", "--.-", ".-.", "...", "-", "..-", "...-",
            ".--", "-..-", "-.--", "--..",
            "-----", ".----", "..---", "...--", "....-", ".....", "-....", "--...", "---..", "----.",
            ""};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = MorseBinding.inflate(getLayoutInflater());
        setContentView(binding.root);

        transmitter = FlashlightController.instance;
        if (transmitter == null) {
            transmitter = new FlashlightController(getApplicationContext());
            FlashlightController.instance = transmitter;
        }
        // The listener is replaced on each creation, so progress reports go to the newest Morse
        // screen.
        transmitter.progressListener = new MorseProgressListener(this);

        binding.backArrow.setOnClickListener(new MorseBackClickListener(this));
        // The switch starts from the controller's looping flag, which outlives this screen.
        binding.repeatSwitch.setChecked(transmitter.looping);
        binding.repeatSwitch.setOnCheckedChangeListener(new MorseCheckedChangeListener(this));
        binding.actionButton.setOnClickListener(new TransmitClickListener(this));

        ActionResult.load(this, new InterstitialCallback(this));
    }

    @Override
    public void onBackPressed() {
        // actionResult is null until the ad load completes. Without an ad, back simply navigates.
        if (actionResult != null) {
            actionResult.show(this);
        }
        super.onBackPressed();
    }
}
