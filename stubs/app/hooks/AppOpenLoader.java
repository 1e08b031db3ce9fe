// Stand-in for the ads SDK's app-open ad loader: hands back a blank ad that the user closes at once.
package app.hooks;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import callbacks.EventCallback;

public final class AppOpenLoader {
    private AppOpenLoader() {
    }

    /** Hands a new blank app-open ad to the adapter straight away; nothing is fetched. */
    public static void load(Context context, ActivityHook.Adapter adapter) {
        if (adapter != null) {
            adapter.onLoaded(new BlankAd());
        }
    }

    /** Shows nothing: reports itself shown, then dismissed on the next main-loop turn. */
    private static final class BlankAd extends ActivityHook {
        private EventCallback callback;

        @Override
        public void onEvent(EventCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onActivityReady(Activity activity) {
            EventCallback current = callback;
            if (current == null) {
                return;
            }
            current.onShown();
            // Posted, as a user closing the ad does so after it has appeared.
            new Handler(Looper.getMainLooper()).post(current::onDismissed);
        }
    }
}
