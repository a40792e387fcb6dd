/*
 * An ExprNode carrying a PrimitiveKind and no children; both visitor methods forward the node
 * itself.
 */
package unnamed;

public final class PrimitiveNode extends ExprNode {
  private PrimitiveKind kind;
  
  public PrimitiveNode() {}
  
  public PrimitiveNode(int startLine, int startColumn, int endLine, 
    int endColumn, PrimitiveKind kind) {
    
    super(startLine, startColumn, endLine, endColumn);
    // The kind is an enum constant, not a node, so it is stored without adoptChild and has no
    // setter.
    this.kind = kind;
  }

  @Override
  public Object evaluate(ValueVisitor visitor, Object arg) {
    return visitor.visit(this, arg);
  }

  @Override
  public void accept(VoidVisitor visitor, Object arg) {
    visitor.visit(this, arg);
  }

  public PrimitiveKind getKind() {
    return kind;
  }
}
