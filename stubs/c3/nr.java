// Stand-in for the ads SDK's init-complete listener: marks the manager done and tells each queued listener once.
package c3;

import java.util.ArrayList;

import events.StateEvent;
import events.StateObserver;

public class nr {
    public final or manager;

    public nr(or manager) {
        this.manager = manager;
    }

    public void onInitialised() {
        ArrayList<StateObserver> queued;
        synchronized (manager.b) {
            manager.d = false;
            manager.e = true;
            queued = new ArrayList<>(manager.a);
            manager.a.clear();
        }
        StateEvent status = manager.a();
        for (StateObserver observer : queued) {
            observer.onNotify(status);
        }
    }
}
