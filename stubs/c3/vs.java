// Stand-in for the ads SDK's flag registry: declares the flags and loads nothing.
package c3;

import android.content.Context;

public class vs {
    /** Whether initialisation is available; true, so the unavailable branch is skipped. */
    public static final qs<Boolean> n3 = new qs<>(Boolean.TRUE);

    public static void c(Context context) {
    }
}
