// Stand-in for the ads SDK's mediation adapter list: empty, as no adapters are bundled.
package c3;

public class g20 {
}
