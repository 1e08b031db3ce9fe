// Stand-in for the ads SDK's full-screen content callback: hears when an ad shows, fails or closes.
package callbacks;

import action.ActionError;

public abstract class EventCallback {
    public void onShown() {
    }

    public void onDismissed() {
    }

    public void onFailedToShow(ActionError error) {
    }
}
