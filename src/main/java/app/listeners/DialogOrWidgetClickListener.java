package app.listeners;

import android.app.Dialog;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.SensorManager;
import android.view.View;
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
                // This is a one-element array so the compass listener can update the last shown
                // degree across sensor callbacks.
                float[] degree = new float[1];
                Dialog dialog = new Dialog(mainActivity);
                // Feature id 1 is Window.FEATURE_NO_TITLE, and it must be requested before
                // setContentView.
                dialog.requestWindowFeature(1);
                dialog.setCancelable(true);
                dialog.setContentView(R.layout.compass_dialog_layout2);
                TextView textView = (TextView) dialog.findViewById(R.id.sotw_label);
                CompassSupport compassSupport = new CompassSupport(mainActivity);
                ImageView imageView = (ImageView) dialog.findViewById(R.id.main_image_hands);
                CompassSensors compassSensors = new CompassSensors(mainActivity);
                compassSensors.listener = new CompassListener(mainActivity, degree, imageView, textView, compassSupport);
                // Both accelerometer and magnetometer are registered. The listener is attached
                // first, so no reading arrives with a null listener.
                compassSensors.sensorManager.registerListener(compassSensors, compassSensors.accelerometer, 1);
                compassSensors.sensorManager.registerListener(compassSensors, compassSensors.magnetometer, 1);
                // Closing the dialog, by cancel or dismiss, stops the readings.
                dialog.setOnDismissListener(closed -> compassSensors.sensorManager.unregisterListener(compassSensors));
                // Sensor type 2 is TYPE_MAGNETIC_FIELD. When it is absent, the dialog still opens,
                // but only a toast warns that no heading will come.
                if (((SensorManager) mainActivity.getSystemService("sensor")).getDefaultSensor(2) == null) {
                    Toast.makeText(mainActivity, mainActivity.getString(R.string.sensor_not_available), 0).show();
                }
                dialog.show();
                return;
            default:
                WidgetTorchConfigureActivity widgetTorchConfigureActivity = (WidgetTorchConfigureActivity) target;
                SharedPreferences.Editor editor = widgetTorchConfigureActivity.editor;
                // The colour is stored as a decimal string, so readers must parse it back, for
                // example -16777216 as "-16777216".
                editor.putString("WIDGET_BG_COLOR", String.valueOf(widgetTorchConfigureActivity.backgroundColor));
                editor.apply();
                // This broadcast redraws only the widget being configured, so it picks up the
                // colour just saved.
                Intent intent = new Intent("android.appwidget.action.APPWIDGET_UPDATE", null, widgetTorchConfigureActivity, WidgetTorch.class);
                intent.putExtra("appWidgetIds", new int[]{widgetTorchConfigureActivity.appWidgetId});
                widgetTorchConfigureActivity.sendBroadcast(intent);
                if (AppWidgetManager.getInstance(widgetTorchConfigureActivity.getApplicationContext()) != null) {
                    // Every existing bright-display widget is refreshed too. The broadcast is
                    // skipped when none exist.
                    int[] appWidgetIds = AppWidgetManager.getInstance(widgetTorchConfigureActivity.getApplicationContext()).getAppWidgetIds(new ComponentName(widgetTorchConfigureActivity.getApplicationContext(), MyWidgetBrightDisplay.class));
                    if (appWidgetIds != null && appWidgetIds.length != 0) {
                        Intent intent2 = new Intent(widgetTorchConfigureActivity.getApplicationContext(), MyWidgetBrightDisplay.class);
                        intent2.setAction("android.appwidget.action.APPWIDGET_UPDATE");
                        intent2.putExtra("appWidgetIds", appWidgetIds);
                        widgetTorchConfigureActivity.sendBroadcast(intent2);
                    }
                }
                Intent intent3 = new Intent();
                intent3.putExtra("appWidgetId", widgetTorchConfigureActivity.appWidgetId);
                // -1 is RESULT_OK. Without the widget id in the result, the launcher would discard
                // the new widget.
                widgetTorchConfigureActivity.setResult(-1, intent3);
                widgetTorchConfigureActivity.finish();
                return;
        }
    }
}
