// Stand-in for the ads SDK's generic ad load callback: receives the loaded ad or the load error.
package callbacks;

import action.ActionError;

public abstract class LoadCallback<T> {
    public void onLoaded(T ad) {
    }

    public void onFailed(ActionError error) {
    }
}
