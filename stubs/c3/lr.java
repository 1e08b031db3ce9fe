// Stand-in for the ads SDK's status holder: remembers the manager whose status it reports.
package c3;

import events.StateEvent;

public class lr {
    public final or manager;

    public lr(or manager) {
        this.manager = manager;
    }

    public StateEvent status() {
        return manager.a();
    }
}
