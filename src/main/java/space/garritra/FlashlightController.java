/*
 * Switches a camera flash as a steady torch, as a repeating on/off blink, or as
 * character-by-character playback of morseText run on worker threads. On API 23 and later the
 * steady torch goes through CameraManager.setTorchMode on the first camera id; older devices open
 * a legacy Camera whose stored parameters the worker threads share with this object. Running modes
 * are kept both in the Boolean fields and in SharedPreferences keys, and toggleFlashlight,
 * toggleMorseCode and startBlinking touch the hardware only while neither strobeRunning nor
 * sosRunning is set. Turning the steady torch on or off also repaints every home-screen widget
 * icon and can schedule a delayed auto-off from the "autoOffTime" preference.
 */
package space.garritra;

import android.annotation.SuppressLint;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.RemoteViews;
import android.widget.Toast;

import java.util.ArrayList;

import space.garritra.Widget.WidgetTorch;

import app.listeners.AutoOffRunnable;
import app.listeners.SetFlagRunnable;

public class FlashlightController {

    /**
     * Static reference that holds a Context, so the lint leak warning is suppressed here.
     */
    @SuppressLint("StaticFieldLeak")
    public static FlashlightController instance;

    /**
     * Fetched lazily in toggleFlashlight and fetched again on every setTorchMode call.
     */
    public CameraManager cameraManager = null;

    public Context context;
    /**
     * Created once from prefs here; updateWidget replaces both prefs and editor with fresh ones on
     * each call.
     */
    public SharedPreferences.Editor editor;
    public SharedPreferences prefs;
    /**
     * Bound to the looper of the thread that builds the controller; it carries the auto-off
     * callbacks, which removeCallbacksAndMessages(null) clears all at once.
     */
    public Handler handler;

    public Boolean torchOn = false;
    public Boolean sosRunning = false;
    public Boolean strobeRunning = false;
    public Boolean morseRunning = false;

    public Thread workerThread;

    /**
     * Single-element array so turnOnTorch, turnOffTorch and the legacy blink loop all read and
     * write the same flag; the loop uses it to pick the next step.
     */
    public boolean[] torchState = new boolean[]{false};
    public boolean sosMode = false;
    public boolean active = false;
    /**
     * Read by MorsePlayerThread: when false, playback stops after the last character instead of
     * starting over.
     */
    public boolean looping = true;
    /**
     * Fixed-interval blinking sleeps 2000 - strobeDelay ms per half-cycle, plus 10 ms on API 24
     * and later, so the default 1000 gives 1010 ms there and 1000 ms below; a larger value blinks
     * faster.
     */
    public int strobeDelay = 1000;

    public String morseText;
    public int delayOffset = 0;
    /**
     * Shared cursor: the index into patternDurations while blinking in pattern mode and into
     * morseText during playback; both stop paths reset it to 0.
     */
    public int patternIndex = 0;
    public int repeatCount = 1;

    /**
     * Legacy camera, opened only on the pre-API-24 paths and released or nulled by releaseCamera
     * and the stop methods.
     */
    public Camera camera;

    /**
     * Read once in openCamera and reused; changes reach the hardware only through
     * camera.setParameters.
     */
    public Camera.Parameters cameraParameters;

    /**
     * Rebuilt by initPatternDurations on each startSos or startStrobe.
     */
    public ArrayList<Long> patternDurations;
    public ArrayList<Integer> pendingIndexes;

    public FlashlightController(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences("MySharedPref", Context.MODE_PRIVATE);
        editor = prefs.edit();
        handler = new Handler();
    }


    /**
     * Static and taking the controller so worker threads can call it; camera and cameraParameters
     * must already be set. Torch mode is pushed first and preview started after it.
     */
    public static void turnOnTorch(FlashlightController owner) {
        owner.cameraParameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
        owner.camera.setParameters(owner.cameraParameters);
        owner.camera.startPreview();
        owner.torchState[0] = true;
    }

    /**
     * Acts only if the stored parameters still say torch. Any exception, such as a null flash mode
     * or a released camera, is swallowed, so a loop can call this without checking.
     */
    public static void turnOffTorch(FlashlightController owner) {
        try {
            if (owner.cameraParameters.getFlashMode().equals(Camera.Parameters.FLASH_MODE_TORCH)) {
                owner.cameraParameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                owner.camera.setParameters(owner.cameraParameters);
                owner.camera.stopPreview();
                owner.torchState[0] = false;
            }
        } catch (Exception ignored) {
        }
    }
    /**
     * Does nothing while a blink worker runs, so that worker keeps the camera. On the legacy path
     * it returns early when no camera was opened, leaving torchOn unchanged; otherwise it clears
     * torchOn and releases any opened camera, even on API 23 and later.
     */
    public final void releaseCamera() {
        if (!strobeRunning && !sosRunning) {

            if (isMarshmallowOrLater()) {
                setTorchMode(context, false);
            } else {
                if (camera == null || cameraParameters== null)
                {
                    return;
                }
                cameraParameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                camera.setParameters(cameraParameters);
            }
            torchOn = false;

            if (camera != null) {
                camera.release();
            }
            camera = null;
        }
    }

    /**
     * torchOn is flipped first and then decides the branch. Passing null buttons, as a caller
     * without a screen would, updates only the widget and the stored flag.
     */
    public void toggleFlashlight(ImageView mButtonOnOff, ImageView mButtonStartStop) {
        if (!context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
            Toast.makeText(context, "Flashlight not available.", Toast.LENGTH_SHORT).show();
            return;
        }
        torchOn = !torchOn;
        if (camera== null)
        {
        if (isMarshmallowOrLater()) {
            if (cameraManager == null) {
                cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
                // Probe for a camera to report early when the torch is not accessible
                try {
                    String cameraId;
                    cameraId = cameraManager.getCameraIdList()[0];
                } catch (Exception e) {
                    Toast.makeText(context, context.getString(R.string.torch_light_not_accessible), Toast.LENGTH_SHORT).show();
                }
            }
        } else if (!isMarshmallowOrLater() && this.camera == null) {
            openCamera();
        }
        }
        if (torchOn) {
            // The label lets the legacy path skip the hardware calls when openCamera failed, while
            // the buttons, widget and auto-off below still run.
            turnOn:
            if (!strobeRunning && !sosRunning) {
                if (isMarshmallowOrLater()) {
                    setTorchMode(context, true);
                } else {
                    if (camera == null || cameraParameters== null) break turnOn;
                    cameraParameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                    camera.setParameters(cameraParameters);
                    try {
                        camera.startPreview();
                    } catch (Exception e) {
                        // releaseCamera also resets torchOn to false.
                        releaseCamera();
                    }
                }
                new Handler(context.getMainLooper()).post(new SetFlagRunnable(this));
            }
            if (mButtonOnOff != null)
                updateButtons(mButtonOnOff, mButtonStartStop, context, "setOnStop");
            updateWidget(context, "on");
            String value = prefs.getString("autoOffTime", "");
            // "Never" or an empty value disables auto-off; any other value is parsed as a delay in
            // milliseconds.
            if (!value.equals("") && !value.equals("Never")) {
                handler.postDelayed(new AutoOffRunnable(this, mButtonOnOff, mButtonStartStop), Long.parseLong(value));
            }
        } else {
            // A pending auto-off from the last time the torch was on must not end the next one.
            handler.removeCallbacksAndMessages(null);
            releaseCamera();
            if (mButtonOnOff != null)
                updateButtons(mButtonOnOff, mButtonStartStop, context, "");
            updateWidget(context, "off");
        }
    }

    /**
     * Empty marker type; MorsePlayerThread casts the stored listener to MorseProgressListener, so
     * whatever is assigned must implement that as well.
     */
    public interface ProgressListener {
    }

    public ProgressListener progressListener;
    /**
     * Acts as a toggle and returns false when it stopped playback, true otherwise, including when
     * a running blink mode kept it from starting anything. Stopping interrupts the worker and
     * darkens the flash; on API 23 it also releases the legacy camera. The flags are cleared only
     * when a worker exists.
     */
    public boolean toggleMorseCode() {
        if (!isNougatOrLater() && this.camera == null) {
            openCamera();
        }
        active = true;

        if (this.morseRunning) {
                patternIndex = 0;
                if (workerThread != null) {
                    workerThread.interrupt();
                    morseRunning = false;
                    editor.putBoolean("isMorseRunning", false);
                    editor.apply();
                    if (isNougatOrLater()) {
                        setTorchMode(this.context, false);
                    } else if (this.camera != null) {
                        Camera.Parameters parameters = this.cameraParameters;
                        if (Camera.Parameters.FLASH_MODE_TORCH.equals(parameters.getFlashMode())) {
                            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                            this.camera.setParameters(parameters);
                        }
                        if (isMarshmallowOrLater()) {
                            this.camera.release();
                            this.camera = null;
                        }
                    }
                }
            return false;
        }
        // Each new playback restarts the count reported to the progress listener.
        repeatCount = 1;
            if (!strobeRunning && !sosRunning) {
                if (active) {
                    morseRunning = true;
                    editor.putBoolean("isMorseRunning", true);
                    editor.apply();
                }
                // API 24 and later plays through the torch API; older devices use
                // MorsePlayerThread on the legacy camera.
                if (isNougatOrLater()) {
                    workerThread = new MorseTorchThread(this, context);
                    workerThread.start();
                } else {
                    workerThread = new MorsePlayerThread(this);
                    workerThread.start();
                }
            }
            return true;
    }

    /**
     * Persists isFlashlightOn and redraws the icon for every WidgetTorch instance. When on, the
     * icon is multiplied by the stored widget background colour; when off, by white, which leaves
     * its colours as they are. The colour's alpha applies in both states: the default 0xAA000000
     * gives alpha 170.
     */
    public void updateWidget(Context context, String status) {
        prefs = context.getSharedPreferences("MySharedPref", Context.MODE_PRIVATE);
        editor = prefs.edit();

        // The colour is stored as the decimal string of an ARGB int, so it is parsed back with
        // Integer.parseInt.
        int bgcolor = Integer.parseInt(prefs.getString("WIDGET_BG_COLOR",
                String.valueOf(Color.parseColor("#AA000000"))));
        int alpha = Color.alpha(bgcolor);

        int color;
        if (status.equals("on")) {
            editor.putBoolean("isFlashlightOn", true);
            color = bgcolor;
        } else {
            editor.putBoolean("isFlashlightOn", false);
            color = Color.WHITE;
        }
        editor.apply();
        Drawable flashIcon = context.getResources().getDrawable(R.drawable.ic_flashlight);

        // mutate() keeps the filter and alpha from reaching other users of the same drawable
        // resource.
        flashIcon.mutate().setColorFilter(color, PorterDuff.Mode.MULTIPLY);
        flashIcon.mutate().setAlpha(alpha);

        Resources r = context.getResources();
        // 60 dp in pixels: at density 2.0 the bitmap is 120 by 120.
        int iconDimension = (int) (60 * r.getDisplayMetrics().density);
        Bitmap bitmap = Bitmap.createBitmap(iconDimension, iconDimension, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        flashIcon.setBounds(0, 0, iconDimension, iconDimension);
        flashIcon.draw(canvas);
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);

        ComponentName thisWidget = new ComponentName(context, WidgetTorch.class);
        int[] appWidgetIds = appWidgetManager.getAppWidgetIds(thisWidget);
        for (int widgetId : appWidgetIds) {
            // One shared bitmap is pushed to each widget id, so all instances always show the same
            // state.
            RemoteViews views = new RemoteViews(context.getPackageName(),
                    R.layout.widget_torch);
            views.setImageViewBitmap(R.id.button_switch_widget, bitmap);
            appWidgetManager.updateAppWidget(widgetId, views);
        }
    }

    /**
     * "setOnStop" shows the on and stop images and keeps the screen awake; any other mode shows
     * off and start and lets it sleep. Both views must be non-null.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    public final void updateButtons(ImageView mButtonOnOff, ImageView mButtonStartStop,
            Context context, String mode) {
        boolean status = false;
        if (mode.equals("setOnStop")) {
            mButtonOnOff.setImageDrawable(context.getResources().getDrawable(R.drawable.on));
            mButtonStartStop.setImageDrawable(context.getResources().getDrawable(R.drawable.stop));
            status = true;
        } else {
            mButtonOnOff.setImageDrawable(context.getResources().getDrawable(R.drawable.off));
            mButtonStartStop.setImageDrawable(context.getResources().getDrawable(R.drawable.start));
        }
        mButtonOnOff.setKeepScreenOn(status);
    }



    /**
     * Failures are caught and shown as a toast, so callers check camera or cameraParameters for
     * null afterwards.
     */
    public final void openCamera() {
        try {
            camera = Camera.open();
            cameraParameters = camera.getParameters();
        } catch (Exception e) {
            Toast.makeText(context, "Unable to start Flashlight, "
                    + "Restart the phone recommended.", Toast.LENGTH_LONG).show();
        }
    }

    public final boolean isMarshmallowOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public final boolean isNougatOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }


    /**
     * Holds 18 durations in ms. Both blink loops take one entry per half-cycle and wrap with
     * modulo, so from patternIndex 0 even indexes are lit steps: index 0 lights 250, index 6
     * lights 500, and index 17 keeps the flash dark 1000 before wrapping to 0.
     */
    public final void initPatternDurations() {
        patternDurations = new ArrayList<Long>();
        patternDurations.add(250L);

        patternDurations.add(250L);
        patternDurations.add(250L);
        patternDurations.add(250L);
        patternDurations.add(250L);
        patternDurations.add(250L);

        patternDurations.add(500L);
        patternDurations.add(250L);
        patternDurations.add(500L);
        patternDurations.add(250L);
        patternDurations.add(500L);

        patternDurations.add(250L);
        patternDurations.add(250L);
        patternDurations.add(250L);
        patternDurations.add(250L);

        patternDurations.add(250L);
        patternDurations.add(250L);
        patternDurations.add(1000L);
    }

    /**
     * Clears the sos flag if it is set and otherwise the strobe flag, and does all of this only
     * when a worker exists. Only API 23 releases the legacy camera here; below that it stays open
     * with the flash off.
     */
    public final void stopBlinking() {
        patternIndex = 0;
        if (workerThread != null) {
            workerThread.interrupt();
            if (sosRunning) {
                sosRunning = false;
                editor.putBoolean("isSOSRunning", false);
            } else {
                strobeRunning = false;
                editor.putBoolean("isStroboscopeRunning", false);
            }
            editor.apply();
            if (isNougatOrLater()) {
                setTorchMode(context, false);
            } else if (camera != null) {
                if (Camera.Parameters.FLASH_MODE_TORCH.equals(cameraParameters.getFlashMode())) {
                    cameraParameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                    camera.setParameters(cameraParameters);
                }
                if (isMarshmallowOrLater()) {
                    camera.release();
                    camera = null;
                }
            }
        }
    }
    /**
     * Chooses pattern or fixed timing from sosMode and persists the running flag before the worker
     * starts. Interrupting a worker during its sleep throws InterruptedException, which sends it
     * to the catch.
     */
    public void startBlinking(Context context) {
        if (!strobeRunning && !sosRunning) {
            if (sosMode) {
                sosRunning = true;
                editor.putBoolean("isSOSRunning", true);
            } else {
                strobeRunning = true;
                editor.putBoolean("isStroboscopeRunning", true);
            }
            editor.apply();
            if (isNougatOrLater()) {
                workerThread = new Thread() {
                    @Override
                    public void run() {
                        try {
                            while (!isInterrupted()) {
                                // Each pass lights then darkens. In pattern mode patternIndex
                                // advances twice per pass, e.g. 0 and 1 give 250 on and 250 off.
                                setTorchMode(context, true);
                                Thread.sleep(sosMode ? patternDurations.get((patternIndex++) % patternDurations.size()): 2000 - strobeDelay + 10);

                                setTorchMode(context, false);
                                Thread.sleep(sosMode ? patternDurations.get((patternIndex++) % patternDurations.size()): 2000 - strobeDelay + 10);
                            }
                        } catch (Exception e) {
                            // A worker that a newer one has replaced leaves that one running.
                            if (workerThread == this) stopBlinking();
                        }
                    }
                };
                workerThread.start();
            } else {
                workerThread = new Thread() {
                    @Override
                    public void run() {
                        // The legacy worker opens the camera itself when startSos or startStrobe
                        // could not, and stops at once if that also failed.
                        if (camera == null) {
                            openCamera();
                        }
                        try {
                            if(cameraParameters== null)
                            {stopBlinking(); return;}
                            cameraParameters.setFlashMode(
                                    Camera.Parameters.FLASH_MODE_TORCH);
                            cameraParameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                            camera.startPreview();
                            while (!isInterrupted()) {
                                // The on or off step is picked from torchState, so the flash
                                // alternates however it was left.
                                if (!torchState[0]) {
                                    turnOnTorch(FlashlightController.this);
                                    torchState[0] = true;
                                    Thread.sleep(sosMode ? patternDurations.get((patternIndex++) % patternDurations.size()): 2000 - strobeDelay);
                                } else {
                                    torchState[0] = false;
                                    turnOffTorch(FlashlightController.this);
                                    Thread.sleep(sosMode ? patternDurations.get((patternIndex++) % patternDurations.size()): 2000 - strobeDelay);
                                }
                            }
                        } catch (RuntimeException | InterruptedException re) {
                            if (workerThread == this) stopBlinking();
                        }
                    }
                };
                workerThread.start();
            }
        }
    }

    /**
     * Uses the first camera id. Any failure, such as no camera or the camera being in use, is
     * swallowed, so callers cannot tell whether the torch changed.
     */
    public void setTorchMode(Context context, Boolean onOff) {
        try {
            cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
            String cameraId = cameraManager.getCameraIdList()[0];
            cameraManager.setTorchMode(cameraId, onOff);
        } catch (Exception ignored) {
        }
    }

    /**
     * Toggle: returns false after stopping a running pattern blink and true otherwise. sosMode is
     * set before the check, and the worker reads it on every half-cycle.
     */
    public boolean startSos() {
        if (!isNougatOrLater() && this.camera == null) {
            openCamera();
        }
        sosMode = true;
        if (sosRunning) {
            stopBlinking();
            return false;
        } else {
            initPatternDurations();
            startBlinking(context);
            return true;
        }
    }

    /**
     * The fixed-interval counterpart of startSos; returns false when it stopped a running strobe.
     */
    public boolean startStrobe() {
        if (!isNougatOrLater() && this.camera == null) {
            openCamera();
        }
        sosMode = false;
        if (strobeRunning) {
            stopBlinking();
            return false;
        } else {
            initPatternDurations();
            startBlinking(context);
            return true;
        }
    }
}
