// Stand-in for the ads SDK's ad error: an error code with a message, as handed to failure callbacks.
package action;

public class ActionError {
    public final int code;
    public final String message;

    public ActionError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
