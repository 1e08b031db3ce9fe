package app.listeners;

import space.garritra.BrightDisplayActivity;

/**
 * Load callback for the ad used in BrightDisplayActivity.
 * Stores the loaded ad in the host activity so it can be shown later.
 */
public class BrightDisplayAdCallback extends result.ResultCallback {
    public final BrightDisplayActivity activity;

    public BrightDisplayAdCallback(BrightDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(action.ActionError actionError) {
        // A null ad on failure means later show calls are skipped rather than using an old ad.
        activity.loadedAd = null;
    }

    @Override
    public void onResult(Object result) {
        activity.loadedAd = (result.ActionResult) result;
    }
}
