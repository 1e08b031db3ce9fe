/*
 * Redraws each placed instance of a widget as a button whose image is a drawable tinted with a
 * color stored in shared preferences, and makes a tap on it open BrightDisplayActivity. The color
 * is multiplied over the drawable, and the color's alpha becomes the drawable's opacity. The
 * result is then rendered into a 60dp square bitmap that RemoteViews carries to the widget.
 */
package space.garritra.Widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.RemoteViews;

import space.garritra.BrightDisplayActivity;
import space.garritra.R;

public class MyWidgetBrightDisplay extends AppWidgetProvider {

    public SharedPreferences prefs;

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        for(int appWidgetId : appWidgetIds){

            prefs = context.getSharedPreferences("MySharedPref", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            // The color is stored as the decimal string of a packed ARGB int, and the default is
            // the int of #AA000000, whose alpha is 0xAA, or 170; a stored value that is not a
            // number makes parseInt throw NumberFormatException.
            int color = Integer.parseInt(prefs.getString("WIDGET_BG_COLOR", String.valueOf(Color.parseColor("#AA000000"))));
            int opacity = Color.alpha(color);

            Drawable gradientTest =
                    context.getResources().getDrawable(R.drawable.colors_img);

            // mutate gives this drawable its own state, so the tint and alpha do not change other
            // drawables loaded from the same resource.
            gradientTest.mutate().setColorFilter(color, PorterDuff.Mode.MULTIPLY);
            gradientTest.mutate().setAlpha(opacity);

            final float scale = context.getResources().getDisplayMetrics().density;
            // The 60dp size is converted to pixels, so a density of 2.0 gives a 120 by 120 bitmap;
            // the cast drops any fraction.
            int size = (int) (scale * 60.0F);
            Bitmap targetImageView = Bitmap.createBitmap(size,size, Bitmap.Config.ARGB_8888);
            Canvas canvas  = new Canvas(targetImageView);
            gradientTest.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            gradientTest.draw(canvas);

            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.my_widget_bright_display);
            Intent intent7 = new Intent(context, BrightDisplayActivity.class);
            // Android S and later require an explicit mutability flag, so FLAG_IMMUTABLE is used
            // there and FLAG_UPDATE_CURRENT on older versions.
            PendingIntent pendingIntent7 = PendingIntent.getActivity(context, 0, intent7, (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) ? PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT);

            views.setImageViewBitmap(R.id.widget_bright_display_btn,targetImageView);

            views.setOnClickPendingIntent(R.id.widget_bright_display_btn, pendingIntent7);

            //instruct the widget manager to update the widget
            appWidgetManager.updateAppWidget(appWidgetId, views);
        }
    }
}
