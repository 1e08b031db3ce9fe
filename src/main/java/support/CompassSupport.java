package support;

import android.content.Context;

/** Turns a compass heading into label text, such as "90° E". */
public class CompassSupport {
    public static final String[] SIDES = {"N", "NE", "E", "SE", "S", "SW", "W", "NW"};

    public CompassSupport(Context context) {
    }

    /**
     * Each side covers 45 degrees centred on its direction, so 22 is N, 23 is NE and 359 is N.
     */
    public String format(float azimuth) {
        int degrees = (int) azimuth;
        // The side is the heading rounded to the nearest 45 degrees, and % 8 wraps 360 back to N.
        // Degrees are truncated while the side is rounded, so 22.9 gives "22° NE".
        int side = Math.round(azimuth / 45f) % 8;
        return degrees + "° " + SIDES[side];
    }
}
