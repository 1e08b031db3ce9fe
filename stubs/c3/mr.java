// Stand-in for the ads SDK's posted notifier: tells one listener the manager's current status.
package c3;

import events.StateObserver;

public class mr implements Runnable {
    public final or manager;
    public final StateObserver listener;
    public final int kind;

    public mr(or manager, StateObserver listener, int kind) {
        this.manager = manager;
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void run() {
        listener.onNotify(manager.a());
    }
}
