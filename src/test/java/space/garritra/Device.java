package space.garritra;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.camera2.CameraManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCameraCharacteristics;

/** The phone's hardware for tests, set up through Robolectric's shadows as BUILD.md shows. */
public final class Device {
    private Device() {
    }

    /** Forgets what earlier tests left in the app's static state. */
    public static void reset() {
        // These statics outlive a single test, so every setUp clears them.
        FlashlightController.instance = null;
        AppOpenManager.isShowingAd = false;
    }

    /** A phone with a flash, a camera "0" whose torch is off, and the camera permission granted. */
    public static void withTorch() {
        reset();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
        // Camera "0" gets default characteristics, and torchOn() reads its torch state.
        shadowOf(cameraManager()).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        try {
            // The torch starts explicitly off. The checked exception from setTorchMode fails setup
            // as an AssertionError.
            cameraManager().setTorchMode("0", false);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    public static CameraManager cameraManager() {
        return (CameraManager) RuntimeEnvironment.getApplication().getSystemService(Context.CAMERA_SERVICE);
    }

    public static boolean torchOn() {
        return shadowOf(cameraManager()).getTorchMode("0");
    }

    /** Waits up to five seconds for a worker thread to set the torch to the given state. */
    public static boolean waitForTorch(boolean on) throws InterruptedException {
        // 1000 tries × 5 ms gives 5 s. The final comparison returns false if the torch never
        // reached the state.
        for (int i = 0; i < 1000 && torchOn() != on; i++) {
            Thread.sleep(5);
        }
        return torchOn() == on;
    }
}
