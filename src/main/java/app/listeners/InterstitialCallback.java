/*
 * Receives the result of the MorseActivity's load request and keeps it in the activity's
 * actionResult field.
 */
package app.listeners;

import action.ActionError;
import result.ActionResult;
import result.ResultCallback;
import space.garritra.MorseActivity;

public class InterstitialCallback extends ResultCallback {
    public final MorseActivity activity;

    public InterstitialCallback(MorseActivity morseActivity) {
        this.activity = morseActivity;
    }

    @Override
    public void onResult(Object obj) {
        this.activity.actionResult = (ActionResult) obj;
    }

    @Override
    public void onError(ActionError error) {
        // Clearing the field on error means a stale result from an earlier load is not kept.
        this.activity.actionResult = null;
    }
}
