// Stand-in for the ads SDK's interstitial load callback: receives the loaded ad or the load error.
package result;

import action.ActionError;

public abstract class ResultCallback {
    public void onResult(Object ad) {
    }

    public void onError(ActionError error) {
    }
}
