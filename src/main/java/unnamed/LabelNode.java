/*
 * A final Node subtype with double dispatch: evaluate returns the visitor's result for this node,
 * and accept calls the void visitor's overload.
 */
package unnamed;

public final class LabelNode extends Node {

  public LabelNode() {
  }

  public LabelNode(int beginLine, int beginColumn, int endLine, int endColumn, String name) {
    super(beginLine, beginColumn, endLine, endColumn, name);
  }

  public Object evaluate(ValueVisitor visitor, Object arg) {
    return visitor.visit(this, arg);
  }

  public void accept(VoidVisitor visitor, Object arg) {
    visitor.visit(this, arg);
  }
  
}
