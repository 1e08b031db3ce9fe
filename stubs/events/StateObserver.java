// Stand-in for the ads SDK's initialisation-complete listener: told the status once it is known.
package events;

public interface StateObserver {
    void onNotify(StateEvent event);
}
