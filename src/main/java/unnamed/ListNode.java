/*
 * An AstNode holding an Expression selector and a raw List of entries. The selector is passed to
 * adoptChild and the whole list to adoptChildren. Both visitor methods forward the node itself.
 */
package unnamed;

import java.util.List;

public final class ListNode extends AstNode {
  private Expression selector;
  /**
   * This is a raw List, so element types are not checked at compile time. setEntries keeps the
   * given list object itself and makes no copy.
   */
  private List entries;

  public ListNode() {}

  /**
   * Selector and entries go through the setters so they are adopted. The no-arg form leaves both null.
   */
  public ListNode(int startLine, int startColumn, int endLine, 
    int endColumn, Expression selector, List entries) {

    super(startLine, startColumn, endLine, endColumn);
    setSelector(selector);
    setEntries(entries);
  }

  @Override
  public Object evaluate(ValueVisitor visitor, Object arg) {
    return visitor.visit(this, arg);
  }

  @Override
  public void accept(VoidVisitor visitor, Object arg) {
    visitor.visit(this, arg);
  }

  public Expression getSelector() {
    return selector;
  }

  public List getEntries() {
    return entries;
  }

  public void setSelector(Expression selector) {
    this.selector = selector;
    adoptChild(this.selector);
  }

  public void setEntries(List entries) {
    this.entries = entries;
    adoptChildren(this.entries);
  }
}
