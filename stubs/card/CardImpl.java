// Stand-in for a card view's platform implementation: a marker for classes that lay out card hosts.
package card;

public interface CardImpl {
}
