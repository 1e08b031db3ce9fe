package app.listeners;

import space.garritra.BrightDisplayActivity;

/**
 * Load callback for the ad used in BrightDisplayActivity.
 * Stores the loaded ad in the host activity so it can be shown later.
 */
public class BrightDisplayAdCallback extends h2.b_2 {
    public final BrightDisplayActivity activity;

    public BrightDisplayAdCallback(BrightDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(y1.k_2 actionError) {
        // A null ad on failure means later show calls are skipped rather than using an old ad.
        activity.loadedAd = null;
    }

    @Override
    public void b(Object result) {
        h2.a_2 actionResult = (h2.a_2) result;
        activity.loadedAd = actionResult;
    }
}
