// Stand-in for the ads SDK's settings manager: a process-wide record of whether initialisation started or finished.
package c3;

import android.content.Context;

import java.util.ArrayList;

import events.StateEvent;
import events.StateObserver;

public class or {
    private static or instance;

    /** Listeners waiting to hear that initialisation finished. */
    public final ArrayList<StateObserver> a = new ArrayList<>();
    /** Lock guarding the fields below. */
    public final Object b = new Object();
    /** The SDK service; set by d(Context). */
    public pp c;
    /** Initialisation started and not yet finished. */
    public boolean d;
    /** Initialisation finished. */
    public boolean e;
    /** The settings object; set by d(Context). */
    public Object f;
    /** Status holder, set only when initialisation is unavailable. */
    public lr g;

    public static synchronized or b() {
        if (instance == null) {
            instance = new or();
        }
        return instance;
    }

    /** The current initialisation status. */
    public StateEvent a() {
        synchronized (b) {
            return new StateEvent(e);
        }
    }

    /** The SDK version string. */
    public String c() {
        return "0";
    }

    /** Creates the service and the settings object. */
    public void d(Context context) {
        synchronized (b) {
            if (c == null) {
                c = new pp();
            }
            if (f == null) {
                f = new Object();
            }
        }
    }
}
