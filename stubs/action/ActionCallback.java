// Stand-in for the ads SDK's ad listener: subclasses override only the events they care about.
package action;

public abstract class ActionCallback {
    public void onFailure(ActionError error) {
    }
}
