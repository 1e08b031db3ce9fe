// Stand-in for a shared index holder: a fixed int index.
package shared;

public class IndexProvider {
    public final int value;

    public IndexProvider(int value) {
        this.value = value;
    }
}
