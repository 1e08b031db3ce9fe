/*
 * Registers itself for every activity's lifecycle callbacks when constructed, and starts loading
 * one ad, which is kept in appOpenAd once loaded. A counter of started activities detects the
 * return to the foreground. When that counter rises from zero, an ad is ready and none is showing,
 * the ad gets an AppOpenCallback for this manager and is handed the activity.
 */
package space.garritra;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.hooks.ActivityHook;
import app.hooks.AppOpenLoader;
import app.listeners.AppOpenCallback;

/**
 * Keeps one app-open ad loaded and shows it over the current activity whenever the app comes to
 * the foreground.
 */
public class AppOpenManager implements Application.ActivityLifecycleCallbacks {
    public static boolean isShowingAd = false;

    public final Application application;
    public ActivityHook appOpenAd;
    public int startedActivities = 0;

    public AppOpenManager(Application application) {
        this.application = application;
        application.registerActivityLifecycleCallbacks(this);
        loadAd();
    }

    public void loadAd() {
        // Only one ad is held at a time, so a load is skipped while one is kept.
        if (appOpenAd != null) {
            return;
        }
        AppOpenLoader.load(application, new ActivityHook.Adapter() {
            @Override
            public void onLoaded(ActivityHook ad) {
                appOpenAd = ad;
            }
        });
    }

    /** The first activity started means the app came to the foreground. */
    @Override
    public void onActivityStarted(Activity activity) {
        // The post-increment compares the old count, so only the step from 0 to 1 triggers.
        // Opening a second screen goes from 1 to 2 and shows nothing. The count rises even when no
        // ad is ready.
        if (startedActivities++ == 0 && appOpenAd != null && !isShowingAd) {
            appOpenAd.onEvent(new AppOpenCallback(this));
            appOpenAd.onActivityReady(activity);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Each stop undoes one start, so the count returns to 0 only when no activity is visible.
        startedActivities--;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
