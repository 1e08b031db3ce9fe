// Stand-in for the SDK's object wrapper: wraps a local object so it can be passed as a binder.
package app.dynamic;

public final class b_2<T> extends ObjectWrapper.Stub {
    public final T value;

    public b_2(T value) {
        this.value = value;
    }
}
