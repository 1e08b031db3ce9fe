// Stand-in for the ads SDK's feature flag: a flag that holds its default value.
package c3;

public class qs<T> {
    public final T value;

    public qs(T value) {
        this.value = value;
    }
}
