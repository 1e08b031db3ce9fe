// Stand-in for the ads SDK's flag lookup: reads each flag as its default value.
package c3;

public class yo {
    public static final yo d = new yo();

    public final Reader c = new Reader();

    public static class Reader {
        public <T> T a(qs<T> flag) {
            return flag.value;
        }
    }
}
