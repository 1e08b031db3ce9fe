// Stand-in for a shared callback: acts on one target object.
package shared;

public interface Callback {
    void dispatch(Object target);
}
