package space.garritra;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start, not a test: Robolectric creates the Application that the manifest names, then the
 * launcher activity on a phone whose battery is at 80%, and this prints what the main screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
    @Test
    public void start() {
        // The phone's battery, as the system announces it.
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 80).putExtra("scale", 100);
        // Sticky, and sent before the activity exists, so a battery receiver registered at create
        // gets it at once: 80 of 100 is 80%.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(battery);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println("application: " + activity.getApplication().getClass().getName());
        System.out.println("battery: " + activity.binding.batteryText.getText());
        System.out.println("power button: " + name(activity, activity.binding.powerButton.getDrawable()));
        System.out.println("flash image: " + name(activity, activity.binding.flashImage.getDrawable()));
    }

    private static String name(Context context, Drawable drawable) {
        return context.getResources().getResourceEntryName(shadowOf(drawable).getCreatedFromResId());
    }
}
