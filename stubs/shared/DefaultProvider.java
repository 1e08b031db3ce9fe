// Stand-in for a shared default holder: a fixed int value of zero.
package shared;

public class DefaultProvider {
    public final int value;

    public DefaultProvider() {
        this.value = 0;
    }
}
