package app.listeners;

import space.garritra.AppOpenManager;

/**
 * Full-screen callback for the app-open ad; tracks whether it is showing,
 * and on dismissal clears the ad reference and reloads.
 */
public class AppOpenCallback extends callbacks.EventCallback {
    public final AppOpenManager appOpenManager;

    public AppOpenCallback(AppOpenManager appOpenManager) {
        this.appOpenManager = appOpenManager;
    }

    /**
     * On dismissal the flag is cleared and a fresh ad is requested, so the next show has one
     * ready.
     */
    @Override
    public void onDismissed() {
        AppOpenManager mgr = appOpenManager;
        mgr.appOpenAd = null;
        AppOpenManager.isShowingAd = false;
        mgr.loadAd();
    }

    @Override
    public void onFailedToShow(action.ActionError adError) {
    }

    /**
     * The static flag marks an ad on screen for the whole manager until onDismissed() resets it.
     */
    @Override
    public void onShown() {
        AppOpenManager.isShowingAd = true;
    }
}
