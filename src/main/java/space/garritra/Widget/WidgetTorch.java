/*
 * Provides a torch widget whose one button sends a broadcast back to this provider. onUpdate sets
 * the button image and the click intent on each widget instance. onReceive toggles the flashlight
 * through a shared FlashlightController, creating it and storing it in
 * FlashlightController.instance on first use.
 */
package space.garritra.Widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import space.garritra.FlashlightController;
import space.garritra.R;

public class WidgetTorch extends AppWidgetProvider {

    /**
     * This action string links the click PendingIntent to the check in onReceive, so both must use
     * the same value.
     */
    public String clickTag = "myOnClickTag";
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        for(int appWidgetId : appWidgetIds){

            //updating view with initial data
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_torch);
            views.setImageViewResource(R.id.button_switch_widget, R.drawable.ic_button_flash_widget);
            //register button click listener
            // Targets this provider's own class so the click comes back to onReceive below.
            Intent intent = new Intent(context, this.getClass());
            intent.setAction(clickTag);

            // Request code 0 and the same intent are used for every widget id, so all instances
            // share a single PendingIntent.
            views.setOnClickPendingIntent(R.id.button_switch_widget,
                    (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) ?
                            PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE) :
                            PendingIntent.getBroadcast(context, 0,
                                    intent, 0));

            //instruct the widget manager to update the widget
            appWidgetManager.updateAppWidget(appWidgetId, views);
        }
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        // The superclass dispatches the standard widget broadcasts, such as update to onUpdate,
        // before the click action is checked.
        super.onReceive(context, intent);
        if(clickTag.equals(intent.getAction())) {
            // create the shared controller on first use
            FlashlightController flashlightController = FlashlightController.instance;
            if (flashlightController == null) {
                flashlightController = new FlashlightController(context);
                FlashlightController.instance = flashlightController;
            }
            flashlightController.toggleFlashlight ( null, null);
        }
    }
}
