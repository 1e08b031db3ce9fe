/*
 * Opens the settings screen on the same "MySharedPref" file the main screen reads. Each saved
 * boolean is shown as its toggle's activated state, and the portrait lock is applied at once. The
 * saved auto-off value is mapped to its label. Listeners get this activity, with an int picking
 * the mode of shared listener classes, and an ad is loaded through SettingAdCallback.
 */
package space.garritra;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Arrays;

import app.listeners.AutoOffClickListener;
import app.listeners.FlashToggleClickListener;
import app.listeners.SettingAdCallback;
import app.listeners.SettingBackClickListener;
import app.listeners.SettingsClickListener;
import app.listeners.ToggleClickListener;
import databinding.SettingBinding;
import result.ActionResult;

/**
 * Settings: auto-off time, portrait lock, flash at start and the strobe slider, saved in prefs for
 * the main screen.
 */
public class SettingActivity extends AppCompatActivity {
    public SettingBinding binding;
    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;
    public ActionResult loadedAd;
    public FlashlightController flashlightController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SettingBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        prefs = getSharedPreferences("MySharedPref", MODE_PRIVATE);
        // One editor is kept for the screen, so changes take effect only once the code holding it
        // commits or applies them.
        editor = prefs.edit();
        // May be null if no screen has created the controller yet, since this activity never
        // creates it.
        flashlightController = FlashlightController.instance;

        binding.portraitToggle.setActivated(prefs.getBoolean("prefPortrait", false));
        binding.flashOnToggle.setActivated(prefs.getBoolean("turnFlashOn", false));
        binding.stroboscopeToggle.setActivated(prefs.getBoolean("stroboscope", false));
        // Reads the toggle that was just set from prefs, so the orientation matches the saved
        // value.
        setRequestedOrientation(binding.portraitToggle.isActivated() ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        // auto_off_times and auto_off_labels are parallel arrays: the saved value's index in the
        // first picks the label in the second. A saved string absent from the times array gives
        // -1, which shows the "never" string.
        int saved = Arrays.asList(getResources().getStringArray(R.array.auto_off_times))
                .indexOf(prefs.getString("autoOffTime", ""));
        binding.autoOffText.setText(saved < 0 ? getString(R.string.never)
                : getResources().getStringArray(R.array.auto_off_labels)[saved]);

        binding.backArrow.setOnClickListener(new SettingBackClickListener(this));
        binding.autoOffRow.setOnClickListener(new AutoOffClickListener(this, 1));
        binding.portraitToggle.setOnClickListener(new SettingsClickListener(this, 1));
        binding.flashOnToggle.setOnClickListener(new FlashToggleClickListener(this));
        binding.stroboscopeToggle.setOnClickListener(new ToggleClickListener(this, 1));

        ActionResult.load(this, new SettingAdCallback(this));
    }
}
