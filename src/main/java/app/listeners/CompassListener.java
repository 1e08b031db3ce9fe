package app.listeners;

import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import compass.CompassSensors;
import space.garritra.MainActivity;
import support.CompassSupport;

/**
 * Turns the compass hands to each new heading and updates the label, on the UI thread. degree[0]
 * keeps the last shown heading, so each turn starts where the previous one ended.
 */
public final class CompassListener implements CompassSensors.Listener {
    public final MainActivity activity;
    public final float[] degree;
    public final ImageView hands;
    public final TextView label;
    public final CompassSupport support;

    public CompassListener(MainActivity activity, float[] degree, ImageView hands, TextView label, CompassSupport support) {
        this.activity = activity;
        this.degree = degree;
        this.hands = hands;
        this.label = label;
        this.support = support;
    }

    @Override
    public final void onNewHeading(final float azimuth) {
        // The view work is posted to the UI thread, since views may only be changed there.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Both angles are negated so the hands turn against the heading. The pivot is the
                // view's centre, at 0.5 of its width and height.
                RotateAnimation rotation = new RotateAnimation(-degree[0], -azimuth,
                        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                rotation.setDuration(210);
                // Fill-after keeps the hands at the end angle. Without it they snap back to their
                // layout rotation when the 210 ms turn ends.
                rotation.setFillAfter(true);
                hands.startAnimation(rotation);
                degree[0] = azimuth;
                label.setText(support.format(azimuth));
            }
        });
    }
}
