// Stand-in for a client event target: something that can be told to dispatch its event.
package client;

public interface EventTarget {
    void dispatch();
}
