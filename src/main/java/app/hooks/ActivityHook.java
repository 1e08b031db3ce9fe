/*
 * Abstract hook notified when an activity is ready and when an event callback arrives, with an
 * abstract LoadCallback adapter typed to it.
 */
package app.hooks;

import android.app.Activity;

import androidx.annotation.RecentlyNonNull;

import callbacks.EventCallback;
import callbacks.LoadCallback;

public abstract class ActivityHook {

    public abstract void onActivityReady(@RecentlyNonNull Activity activity);
    public abstract void onEvent(EventCallback onActivityResultHook);
    public abstract static class Adapter extends LoadCallback<ActivityHook>{

    }

}
