package app.listeners;

import space.garritra.SettingActivity;

/**
 * Load callback for the ad used in SettingActivity; stores the loaded ad or clears it on failure.
 */
public class SettingAdCallback extends result.ResultCallback {
    public final SettingActivity activity;

    public SettingAdCallback(SettingActivity activity) {
        this.activity = activity;
    }

    /**
     * Clearing on failure keeps callers' null check from showing a stale ad.
     */
    @Override
    public void onError(action.ActionError actionError) {
        activity.loadedAd = null;
    }

    @Override
    public void onResult(Object result) {
        // The cast assumes the loader always delivers an ActionResult.
        activity.loadedAd = (result.ActionResult) result;
    }
}
