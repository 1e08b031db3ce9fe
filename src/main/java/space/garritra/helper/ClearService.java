/*
 * When the app's task is removed, and only if shared preferences record the flashlight as on, this
 * service clears the flashlight, SOS and stroboscope flags. It then sends a widget update
 * broadcast to every placed WidgetTorch instance so they redraw, and finally stops itself. Binding
 * is not supported, since onBind returns null.
 */
package space.garritra.helper;

import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;

import space.garritra.Widget.WidgetTorch;

public class ClearService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        prefs = getSharedPreferences("MySharedPref", MODE_PRIVATE);
        editor = prefs.edit();
        // If the stored flag is false or missing, no flags change, no broadcast is sent, and the
        // service just stops.
        boolean isFlashOn = prefs.getBoolean("isFlashlightOn", false);
        if (isFlashOn){
            editor.putBoolean("isFlashlightOn", false);
            editor.putBoolean("isSOSRunning", false);
            editor.putBoolean("isStroboscopeRunning", false);
            // apply writes to disk asynchronously, but prefs already returns the new values to
            // later reads.
            editor.apply();
            AppWidgetManager widgetManager = AppWidgetManager.getInstance(getApplicationContext());
            if (widgetManager != null) {
                ComponentName flashlightWidgetName = new ComponentName(getApplicationContext(), WidgetTorch.class);
                int[] widgetId = widgetManager.getAppWidgetIds(flashlightWidgetName);
                // An empty array means no torch widgets are placed, so no broadcast is needed.
                if (widgetId != null && widgetId.length != 0) {
                    Intent updateIntent = new Intent(getApplicationContext(), WidgetTorch.class);
                    // AppWidgetProvider routes this action to onUpdate, so each listed widget id
                    // is redrawn.
                    updateIntent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
                    updateIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, widgetId);
                    sendBroadcast(updateIntent);
                }
            }
        }

        // This runs on every path, so the service does not stay running after the task is gone.
        stopSelf();
    }
}
