// Stand-in for the ads SDK's process set-up helper: a shared instance whose set-up does nothing.
package c3;

import android.content.Context;

public class d20 {
    public static d20 b;

    public void a(Context context, String appId) {
    }
}
