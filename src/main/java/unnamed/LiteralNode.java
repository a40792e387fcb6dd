/*
 * An ExprNode with no fields of its own: it carries only the inherited position and dispatches
 * itself to either visitor kind.
 */
package unnamed;

public final class LiteralNode extends ExprNode {

  public LiteralNode() {}
  
  public LiteralNode(int startLine, int startColumn, 
    int endLine, int endColumn) {
    
    super(startLine, startColumn, endLine, endColumn);
  }

  @Override
  public Object evaluate(ValueVisitor visitor, Object arg) {
    return visitor.visit(this, arg);
  }
  
  @Override
  public void accept(VoidVisitor visitor, Object arg) {
    visitor.visit(this, arg);
  }
}
