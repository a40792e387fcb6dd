package unnamed;

public final class WrapperNode extends AstNode {
  private NamedDeclaration expr;
  
  public WrapperNode() {}
  
  /**
   * The expression is set through its setter so it is passed to adoptChild. The no-arg form leaves
   * it null.
   */
  public WrapperNode(int startLine, int startColumn, 
    int endLine, int endColumn, NamedDeclaration expr) {
    
    super(startLine, startColumn, endLine, endColumn);
    setExpr(expr);
  }

  @Override
  public Object evaluate(ValueVisitor visitor, Object arg) {
    return visitor.visit(this, arg);
  }

  @Override
  public void accept(VoidVisitor visitor, Object arg) {
    visitor.visit(this, arg);
  }

  public NamedDeclaration getExpr() {
    return expr;
  }

  public void setExpr(NamedDeclaration expr) {
    this.expr = expr;
    adoptChild(this.expr);
  }
}
