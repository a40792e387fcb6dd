/*
 * Immutable holder of one CompositeNode.
 */
package unnamed;

public final class ValueHolder {

  final CompositeNode value;

  public ValueHolder(CompositeNode node) {
    this.value = node;
  }

  public final CompositeNode getValue() {
    return value;
  }
}
