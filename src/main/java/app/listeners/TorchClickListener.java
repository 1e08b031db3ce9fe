/*
 * The main torch button. If the device has no camera flash, it shows a toast. If camera permission
 * is missing, it asks for it. Otherwise the click stops whatever light mode is running, or starts
 * either a steady torch or the strobe, depending on the strobe seek bar.
 */
package app.listeners;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import space.garritra.MainActivity;
import space.garritra.R;

public final class TorchClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public TorchClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        MainActivity mainActivity = this.activity;
        if (!mainActivity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
            Toast.makeText(mainActivity.getApplicationContext(), mainActivity.getString(R.string.torch_light_not_accessible), Toast.LENGTH_SHORT).show();
        } else {
            // Called before hasCameraPermission is read, because the next check depends on that
            // field.
            mainActivity.checkCameraPermission();
            if (mainActivity.hasCameraPermission) {
                // While SOS runs, the click goes through the SOS button's own handler, which
                // toggles SOS.
                if (mainActivity.flashlight.sosRunning) {
                    mainActivity.binding.sosButton.callOnClick();
                } else if (mainActivity.flashlight.strobeRunning) {
                    mainActivity.stopBlinking(false);
                } else {
                    // A seek bar at 0 means a steady torch. If the torch is already on, the toggle
                    // turns it off whatever the seek bar shows.
                    if (mainActivity.flashlight.torchOn || mainActivity.binding.strobeSeekBar.getProgress() == 0) {
                        mainActivity.flashlight.toggleFlashlight(mainActivity.binding.flashImage, mainActivity.binding.powerButton);
                    } else {
                        // Any blinking is stopped before a new strobe starts, so two strobes never
                        // run at once.
                        mainActivity.stopBlinking(false);
                        mainActivity.startStroboscope();
                    }
                }
            } else {
                ActivityCompat.requestPermissions(mainActivity, new String[]{Manifest.permission.CAMERA}, mainActivity.cameraRequestCode);
                // Records that the permission prompt was shown. The answer arrives later in the
                // activity's permission callback.
                mainActivity.permissionRequested = Boolean.TRUE;
            }
        }
    }
}
