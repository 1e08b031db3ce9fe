// Stand-in for the ads SDK's logger: writes messages through android.util.Log.
package g2;

import android.util.Log;

public class i1_2 {
    private static final String TAG = "Ads";

    public static void g(String message) {
        Log.i(TAG, message);
    }

    public static void k(String message, Throwable error) {
        Log.w(TAG, message, error);
    }
}
