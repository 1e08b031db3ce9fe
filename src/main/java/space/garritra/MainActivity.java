/*
 * Wires the main screen. onCreate inflates MainBinding, reuses or creates the shared
 * FlashlightController singleton, attaches click listeners, and builds the exit dialog. It also
 * sets up the shake detector, the battery view model and its receiver, starts ClearService and an
 * update-check thread, and loads an ad. onResume reapplies the saved orientation and strobe-slider
 * settings, redraws the buttons from the controller's state, and registers the shake detector,
 * which onPause removes. turnOff, runSos, stopBlinking and startStroboscope keep the controller in
 * step with the activated marks on the SOS and bright-display buttons.
 */
package space.garritra;

import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import app.listeners.ActionClickListener;
import app.listeners.AutoOffClickListener;
import app.listeners.BatteryLevelObserver;
import app.listeners.BatteryViewModel;
import app.listeners.BrightDisplayClickListener;
import app.listeners.MorseOrDismissClickListener;
import app.listeners.BrightDisplayExitClickListener;
import app.listeners.BrightDisplayKeyListener;
import app.listeners.DialogOrWidgetClickListener;
import app.listeners.MainActivityCallback;
import app.listeners.MainActivityListener;
import app.listeners.PowerForwardClickListener;
import app.listeners.SosForwardClickListener;
import app.listeners.RateAppClickListener;
import app.listeners.RateLaterClickListener;
import app.listeners.ReopenOnDismissListener;
import app.listeners.OpenSettingsClickListener;
import app.listeners.StroboscopeAutoOffRunnable;
import app.listeners.TorchClickListener;
import app.listeners.TorchColorClickListener;
import app.listeners.UpdateCheckRunnable;
import app.sensor.ShakeDetector;
import databinding.MainBinding;
import result.ActionResult;
import result.ResultCallback;
import space.garritra.helper.ClearService;

/**
 * The main screen: torch, strobe and SOS on the shared controller, the battery level, shake to
 * toggle, and the way to every other screen.
 */
public class MainActivity extends AppCompatActivity {
    public static final int DEFAULT_MODE = 0;

    public MainBinding binding;
    public SharedPreferences prefs;
    public FlashlightController flashlight;
    public Handler handler;
    /**
     * Starts false. It is refreshed by checkCameraPermission and by permission results for
     * cameraRequestCode.
     */
    public boolean hasCameraPermission = false;
    public Boolean permissionRequested = false;
    /**
     * Results carrying any other request code leave hasCameraPermission unchanged.
     */
    public int cameraRequestCode = 100;
    public ActionResult actionResult;
    /**
     * Built once in onCreate and reused by every back press once rating is done.
     */
    public Dialog nextDialog;
    public SensorManager sensorManager;
    public ShakeDetector shakeDetector;
    public BatteryViewModel batteryViewModel;

    /** Posts each battery broadcast's level in percent to the view model. */
    public final BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The level is scaled to a percent. For example, level 45 of scale 50 gives 45 * 100 /
            // 50 = 90. Integer division truncates, so 7 of 9 gives 77.
            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
            int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
            // postValue hands the value to the main thread. If several posts arrive before it
            // runs, observers see only the last one.
            batteryViewModel.batteryLevel.postValue(level * 100 / scale);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = MainBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        prefs = getSharedPreferences("MySharedPref", MODE_PRIVATE);
        handler = new Handler(Looper.getMainLooper());
        // The controller is a process-wide singleton built on the application context, so the
        // torch state outlives this activity and survives recreation. MorseActivity picks up the
        // same instance.
        if (FlashlightController.instance == null) {
            FlashlightController.instance = new FlashlightController(getApplicationContext());
        }
        flashlight = FlashlightController.instance;

        binding.powerButton.setOnClickListener(new TorchClickListener(this));
        binding.toggleButton.setOnClickListener(new PowerForwardClickListener(this));
        // The int argument selects a mode inside listener classes that are shared across screens.
        // For example, MorseOrDismissClickListener gets 0 here and 1 for the exit dialog's stay
        // button.
        binding.sosButton.setOnClickListener(new ActionClickListener(this, 0));
        binding.sosLabel.setOnClickListener(new SosForwardClickListener(this));
        binding.brightDisplayButton.setOnClickListener(new BrightDisplayClickListener(this, 0));
        binding.morseButton.setOnClickListener(new MorseOrDismissClickListener(this, 0));
        binding.linkedButton.setOnClickListener(new DialogOrWidgetClickListener(this, 0));
        binding.compassLabel.setOnClickListener(new TorchColorClickListener(this, 0));
        binding.optionButton.setOnClickListener(new OpenSettingsClickListener(this));
        binding.optionLabel.setOnClickListener(new AutoOffClickListener(this, 0));

        // requestWindowFeature must be called before setContentView, or the dialog throws.
        nextDialog = new Dialog(this);
        nextDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        nextDialog.setContentView(R.layout.exit_dialog_layout);
        nextDialog.findViewById(R.id.exitButton).setOnClickListener(new BrightDisplayExitClickListener(this));
        nextDialog.findViewById(R.id.stayButton).setOnClickListener(new MorseOrDismissClickListener(nextDialog, 1));
        nextDialog.setOnKeyListener(new BrightDisplayKeyListener(this));

        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        // The detector receives readings only while it is registered, between onResume and
        // onPause.
        shakeDetector = new ShakeDetector();
        shakeDetector.listener = new MainActivityListener(this);

        // The factory lets the view model take the Application. The model survives configuration
        // changes, and each new activity instance attaches a new observer and receiver to it.
        batteryViewModel = new ViewModelProvider(this,
                ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication())).get(BatteryViewModel.class);
        batteryViewModel.batteryLevel.observe(this, new BatteryLevelObserver(this));
        // ACTION_BATTERY_CHANGED is sticky, so the receiver gets the current state right after
        // registering, without waiting for a change.
        registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

        startService(new Intent(this, ClearService.class));
        // Runs on a plain background thread, so any UI work it triggers must be posted back to the
        // main thread.
        new Thread(new UpdateCheckRunnable(this)).start();
        // actionResult stays null until this callback fires, so every reader must check for null.
        ActionResult.load(this, new ResultCallback() {
            @Override
            public void onResult(Object ad) {
                actionResult = (ActionResult) ad;
                actionResult.setCallback(new MainActivityCallback(MainActivity.this));
            }
        });

        // The "turnFlashOn" setting lights the torch at launch by simulating a tap, so the normal
        // click path runs. The tap is skipped when the shared controller already has the torch on,
        // for example after a rotation, where a tap would toggle it off.
        if (prefs.getBoolean("turnFlashOn", false) && !flashlight.torchOn) {
            binding.powerButton.callOnClick();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read in onResume rather than onCreate, so changes made in SettingActivity apply on
        // return.
        setRequestedOrientation(prefs.getBoolean("prefPortrait", false) ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        binding.strobeSeekBar.setVisibility(prefs.getBoolean("stroboscope", false) ? View.VISIBLE : View.GONE);
        // Torch, strobe and SOS each count as lit. updateButtons then gets "setOnStop" when lit
        // and an empty string otherwise.
        boolean lit = flashlight.torchOn || flashlight.strobeRunning || flashlight.sosRunning;
        flashlight.updateButtons(binding.flashImage, binding.powerButton, this, lit ? "setOnStop" : "");
        // Each onResume registers the detector, and the matching onPause unregisters it, so at
        // most one registration exists.
        sensorManager.registerListener(shakeDetector,
                sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI);
    }

    @Override
    protected void onPause() {
        super.onPause();
        sensorManager.unregisterListener(shakeDetector);
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registerReceiver call in onCreate, once per activity instance.
        unregisterReceiver(batteryReceiver);
        super.onDestroy();
    }

    /** Asks to rate the app until it is rated or put off, then offers to exit. */
    @Override
    public void onBackPressed() {
        // Once "rateApp" is true, back only shows the exit dialog. Until then each press builds a
        // new rating dialog. super.onBackPressed is never called, so back alone never finishes
        // this activity.
        if (prefs.getBoolean("rateApp", false)) {
            nextDialog.show();
            return;
        }
        Dialog rateDialog = new Dialog(this);
        rateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        rateDialog.setContentView(R.layout.rate_dialog_layout);
        rateDialog.findViewById(R.id.rateButton).setOnClickListener(new RateAppClickListener(this, rateDialog));
        rateDialog.findViewById(R.id.laterButton).setOnClickListener(new RateLaterClickListener(this, rateDialog));
        rateDialog.setOnDismissListener(new ReopenOnDismissListener(this));
        rateDialog.show();
    }

    public void checkCameraPermission() {
        // Only reads the current grant and never asks the user.
        hasCameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == cameraRequestCode) {
            // An empty result array comes from an interrupted request, and is treated as denied.
            hasCameraPermission = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
        }
    }

    public View featureButton(String feature) {
        // Any name other than "sosBtn", including an unknown one, maps to the bright-display
        // button.
        return feature.equals("sosBtn") ? binding.sosButton : binding.brightDisplayButton;
    }

    public void setActiveFeature(String feature) {
        featureButton(feature).setActivated(true);
    }

    /**
     * Clears both marks without touching the light.
     */
    public void resetState() {
        binding.sosButton.setActivated(false);
        binding.brightDisplayButton.setActivated(false);
    }

    /** Switches off whatever light runs and clears the feature's mark. */
    public void turnOff(String feature) {
        // Blinking is stopped first, then Morse, then the steady torch. sosRunning is passed
        // along, so stopBlinking also clears the SOS mark when SOS was the one running.
        if (flashlight.sosRunning || flashlight.strobeRunning) {
            stopBlinking(flashlight.sosRunning);
        }
        // Called only while Morse runs, so this toggle always switches it off.
        if (flashlight.morseRunning) {
            flashlight.toggleMorseCode();
        }
        if (flashlight.torchOn) {
            flashlight.toggleFlashlight(binding.flashImage, binding.powerButton);
        }
        featureButton(feature).setActivated(false);
    }

    /** Starts SOS, or stops it when it runs, after switching a lit torch off. */
    public void runSos(boolean start) {
        // A lit torch is toggled off in both branches, before SOS is started or stopped.
        if (flashlight.torchOn) {
            flashlight.toggleFlashlight(binding.flashImage, binding.powerButton);
        }
        if (!start) {
            stopBlinking(true);
            return;
        }
        // startSos reports whether SOS actually started. The button mark and the updateButtons
        // mode both follow that result.
        boolean running = flashlight.startSos();
        binding.sosButton.setActivated(running);
        flashlight.updateButtons(binding.flashImage, binding.powerButton, this, running ? "setOnStop" : "");
    }

    public void stopBlinking(boolean sos) {
        // sos picks which flag is checked. The controller is stopped only if that mode runs, but
        // the buttons are redrawn as off either way, and only the SOS mark is cleared.
        if (sos ? flashlight.sosRunning : flashlight.strobeRunning) {
            flashlight.stopBlinking();
        }
        if (sos) {
            binding.sosButton.setActivated(false);
        }
        flashlight.updateButtons(binding.flashImage, binding.powerButton, this, "");
    }

    public void startStroboscope() {
        // Slider progress becomes the delay, capped at 2000. A progress of 3000 gives 2000, and
        // 150 stays 150.
        flashlight.strobeDelay = Math.min(binding.strobeSeekBar.getProgress(), 2000);
        if (flashlight.startStrobe()) {
            flashlight.updateButtons(binding.flashImage, binding.powerButton, this, "setOnStop");
            String autoOffTime = prefs.getString("autoOffTime", "");
            // autoOffTime holds milliseconds as a string. An empty value or "Never" posts no
            // timer, while "60000" posts StroboscopeAutoOffRunnable 60000 ms later. Any other
            // non-numeric value throws NumberFormatException.
            if (!autoOffTime.equals("") && !autoOffTime.equals("Never")) {
                handler.postDelayed(new StroboscopeAutoOffRunnable(this), Long.parseLong(autoOffTime));
            }
        }
    }
}
