/*
 * Mode 0 sets up a compass. A CompassSensors object feeds accelerometer and magnetometer readings
 * to a CompassListener, which updates the needle image and direction label. Those readings run
 * only while the dialog is open. In the widget branch, the chosen background colour goes into
 * shared preferences. Both widget providers are then told to redraw, and the configure activity
 * returns its result before finishing.
 */
package app.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import compass.CompassSensors;
import androidx.appcompat.app.AppCompatActivity;
import space.garritra.MainActivity;
import space.garritra.R;
import space.garritra.Widget.MyWidgetBrightDisplay;
import space.garritra.Widget.WidgetTorch;
import space.garritra.WidgetTorchConfigureActivity;
import support.CompassSupport;

/**
 * One click handler shared by two hosts: mode 0 opens the compass dialog on a MainActivity, and
 * any other value saves the widget colour from a WidgetTorchConfigureActivity. The target must
 * match the mode, or the cast throws ClassCastException.
 */
public final class DialogOrWidgetClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;

    public DialogOrWidgetClickListener(AppCompatActivity activity, int mode) {
        this.mode = mode;
        this.target = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                MainActivity mainActivity = (MainActivity) target;
                // A one-element array passed to CompassListener as a mutable float holder that
                // outlives this method.
                float[] degree = new float[1];
                Dialog dialog = new Dialog(mainActivity);
                // The title feature must be removed before
                // setContentView.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCancelable(true);
                dialog.setContentView(R.layout.compass_dialog_layout2);
                TextView textView = dialog.findViewById(R.id.sotw_label);
                CompassSupport compassSupport = new CompassSupport(mainActivity);
                ImageView imageView = dialog.findViewById(R.id.main_image_hands);
                CompassSensors compassSensors = new CompassSensors(mainActivity);
                // The listener is set before either sensor is registered, so readings that arrive
                // once registration starts have somewhere to go.
                compassSensors.listener = new CompassListener(mainActivity, degree, imageView, textView, compassSupport);
                // The same CompassSensors object is registered for both sensors at the game rate.
                // The single unregister call on dismiss removes it from both.
                compassSensors.sensorManager.registerListener(compassSensors, compassSensors.accelerometer, SensorManager.SENSOR_DELAY_GAME);
                compassSensors.sensorManager.registerListener(compassSensors, compassSensors.magnetometer, SensorManager.SENSOR_DELAY_GAME);
                // Closing the dialog, by cancel or dismiss, stops the readings.
                dialog.setOnDismissListener(closed -> compassSensors.sensorManager.unregisterListener(compassSensors));
                // When the magnetic sensor is absent, the dialog still opens,
                // but only a toast warns that no heading will come.
                if (((SensorManager) mainActivity.getSystemService(Context.SENSOR_SERVICE)).getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD) == null) {
                    Toast.makeText(mainActivity, mainActivity.getString(R.string.sensor_not_available), Toast.LENGTH_SHORT).show();
                }
                dialog.show();
                return;
            default:
                WidgetTorchConfigureActivity widgetTorchConfigureActivity = (WidgetTorchConfigureActivity) target;
                SharedPreferences.Editor editor = widgetTorchConfigureActivity.editor;
                // The colour int is stored as decimal text. For example, opaque black 0xFF000000
                // is saved as "-16777216".
                editor.putString("WIDGET_BG_COLOR", String.valueOf(widgetTorchConfigureActivity.backgroundColor));
                editor.apply();
                // An explicit update broadcast to WidgetTorch that names only the widget being
                // configured.
                Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE, null, widgetTorchConfigureActivity, WidgetTorch.class);
                intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{widgetTorchConfigureActivity.appWidgetId});
                widgetTorchConfigureActivity.sendBroadcast(intent);
                // The bright-display widgets are also refreshed, all of their ids at once. This
                // broadcast is skipped when none are placed.
                if (AppWidgetManager.getInstance(widgetTorchConfigureActivity.getApplicationContext()) != null) {
                    int[] appWidgetIds = AppWidgetManager.getInstance(widgetTorchConfigureActivity.getApplicationContext()).getAppWidgetIds(new ComponentName(widgetTorchConfigureActivity.getApplicationContext(), MyWidgetBrightDisplay.class));
                    if (appWidgetIds != null && appWidgetIds.length != 0) {
                        Intent intent2 = new Intent(widgetTorchConfigureActivity.getApplicationContext(), MyWidgetBrightDisplay.class);
                        intent2.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
                        intent2.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds);
                        widgetTorchConfigureActivity.sendBroadcast(intent2);
                    }
                }
                Intent intent3 = new Intent();
                intent3.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetTorchConfigureActivity.appWidgetId);
                // Without the widget id in the result, the launcher would discard
                // the new widget.
                widgetTorchConfigureActivity.setResult(Activity.RESULT_OK, intent3);
                // Finishing after setResult hands the result back to the caller that opened the
                // configure screen.
                widgetTorchConfigureActivity.finish();
                return;
        }
    }
}
