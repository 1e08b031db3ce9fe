// Stand-in for the ads SDK's main-thread handler: posts work to the main looper.
package c3;

import android.os.Handler;
import android.os.Looper;

public class sa0 {
    public static final Handler b = new Handler(Looper.getMainLooper());
}
