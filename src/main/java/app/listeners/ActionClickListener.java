/*
 * Handles a click in one of two ways fixed by the mode given at construction. Mode 0 casts the
 * target to MainActivity and starts SOS signalling. Any other mode casts it to the bright-display
 * widget configure activity and completes widget setup. The target is stored as Object and cast on
 * every click, so a mode that does not match the activity type passed in throws
 * ClassCastException. In the SOS path, an auto-off runnable is posted to the activity's own
 * handler when a numeric auto-off time is saved.
 */
package app.listeners;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import space.garritra.MainActivity;
import space.garritra.R;
import space.garritra.Widget.MyWidgetBrightDisplay;
import space.garritra.WidgetBrightDisplayConfigureActivity;

/**
 * General click handler covering two cases:
 *  mode 0: starts SOS in MainActivity if the device has a camera flash, scheduling
 *          the auto-off time when one is set
 *  otherwise: saves the widget background color, broadcasts APPWIDGET_UPDATE,
 *          and finishes with RESULT_OK carrying appWidgetId.
 */
public final class ActionClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick: 0 is the SOS path, and every other value is the widget path.
     */
    public final int mode;
    public final Object target;

    public ActionClickListener(AppCompatActivity target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                MainActivity activity = (MainActivity) target;

                PackageManager packageManager = activity.getPackageManager();

                // Without a camera flash, the click only shows a toast and changes no state.
                if (!packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
                    Toast.makeText(
                            activity.getApplicationContext(),
                            activity.getString(R.string.torch_light_not_accessible),
                            Toast.LENGTH_SHORT
                    ).show();
                } else {
                    // State is reset first, and only then is the torch flag copied from the saved
                    // isFlashlightOn preference (false when absent).
                    activity.resetState();

                    activity.flashlight.torchOn = activity.prefs.getBoolean("isFlashlightOn", false);

                    activity.setActiveFeature("sosBtn");

                    activity.runSos(true);

                    // An empty default means no time was ever saved; both it and "Never" skip
                    // scheduling. Otherwise the string is a millisecond count, e.g. "30000" runs
                    // the auto-off 30 s later. A non-numeric value would make parseLong throw
                    // NumberFormatException.
                    String autoOffTime = activity.prefs.getString("autoOffTime", "");
                    if (!autoOffTime.equals("") && !autoOffTime.equals("Never")) {
                        Handler handler = activity.handler;
                        long delay = Long.parseLong(autoOffTime);
                        handler.postDelayed(new SosAutoOffRunnable(activity), delay);
                    }
                }
                return;
            }
            default: {
                WidgetBrightDisplayConfigureActivity activity = (WidgetBrightDisplayConfigureActivity) target;

                // The ARGB int is saved as a signed decimal string, so opaque colours come out
                // negative, e.g. opaque white 0xFFFFFFFF is saved as "-1".
                activity.editor.putString("WIDGET_BG_COLOR", String.valueOf(activity.backgroundColor));
                activity.editor.apply();

                // An explicit update broadcast to the widget provider class, carrying only this
                // widget's id in the id array.
                Intent updateIntent = new Intent(
                        AppWidgetManager.ACTION_APPWIDGET_UPDATE,
                        null, activity,
                        MyWidgetBrightDisplay.class);

                int widgetId = activity.appWidgetId;
                updateIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{widgetId});
                activity.sendBroadcast(updateIntent);

                Intent resultValue = new Intent();
                resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, activity.appWidgetId);
                // The host needs appWidgetId in the result to add the widget, and
                // any other result discards it.
                activity.setResult(Activity.RESULT_OK, resultValue);

                // The activity must be finished after setResult so the host receives the result.
                activity.finish();
                return;
            }
        }
    }
}
