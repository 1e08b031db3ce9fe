/*
 * Ignores failures. onFailure does nothing, and the constructor keeps no reference to the
 * activity.
 */
package app.listeners;

import action.ActionCallback;
import action.ActionError;
import space.garritra.MainActivity;

public class MainActivityCallback extends ActionCallback {
    public MainActivityCallback(MainActivity mainActivity) {
    }

    @Override
    public void onFailure(ActionError error) {
    }
}
