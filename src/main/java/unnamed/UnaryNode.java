/*
 * An AstNode wrapping one Expression, which setExpression stores and passes to adoptChild. Both
 * visitor methods forward the node itself.
 */
package unnamed;

public final class UnaryNode extends AstNode {
  private Expression expression;

  public UnaryNode() {}

  /**
   * The constructor uses the setter so the expression is adopted; the no-arg form leaves it null.
   */
  public UnaryNode(int startLine, int startColumn, 
    int endLine, int endColumn, Expression expression) {

    super(startLine, startColumn, endLine, endColumn);
    setExpression(expression);
  }

  @Override
  public Object evaluate(ValueVisitor visitor, Object arg) {
    return visitor.visit(this, arg);
  }

  @Override
  public void accept(VoidVisitor visitor, Object arg) {
    visitor.visit(this, arg);
  }

  public Expression getExpression() {
    return expression;
  }

  public void setExpression(Expression expression) {
    this.expression = expression;
    adoptChild(this.expression);
  }
}
