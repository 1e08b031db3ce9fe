package app.listeners;

import space.garritra.SettingActivity;

/**
 * Load callback for the ad used in SettingActivity; stores the loaded ad or clears it on failure.
 */
public class SettingAdCallback extends h2.b_2 {
    public final SettingActivity activity;

    public SettingAdCallback(SettingActivity activity) {
        this.activity = activity;
    }

    /**
     * Clearing on failure keeps callers' null check from showing a stale ad.
     */
    @Override
    public void a(y1.k_2 actionError) {
        activity.loadedAd = null;
    }

    @Override
    public void b(Object result) {
        // The cast assumes the loader always delivers an h2.a_2 result.
        h2.a_2 actionResult = (h2.a_2) result;
        activity.loadedAd = actionResult;
    }
}
