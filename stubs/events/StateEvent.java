// Stand-in for the ads SDK's initialisation status: whether initialisation has finished.
package events;

public class StateEvent {
    public final boolean ready;

    public StateEvent(boolean ready) {
        this.ready = ready;
    }
}
