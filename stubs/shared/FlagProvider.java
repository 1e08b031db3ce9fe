// Stand-in for a shared flag holder: a fixed int flag.
package shared;

public class FlagProvider {
    public final int value;

    public FlagProvider(int value) {
        this.value = value;
    }
}
