// Stand-in for the ads SDK's interstitial ad: loads at once without network and shows nothing.
package result;

import android.app.Activity;
import android.content.Context;

import action.ActionCallback;

public class ActionResult {
    public ActionCallback callback;
    /** Set by show, so tests can see that the ad was asked to appear. */
    public boolean shown;

    /** Hands a new blank ad to the callback straight away. */
    public static void load(Context context, ResultCallback callback) {
        if (callback != null) {
            callback.onResult(new ActionResult());
        }
    }

    public void setCallback(ActionCallback callback) {
        this.callback = callback;
    }

    /** The ad is blank, so nothing appears; only the shown flag is set. */
    public void show(Activity activity) {
        shown = true;
    }
}
