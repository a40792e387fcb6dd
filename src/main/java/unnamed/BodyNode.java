/*
 * An AstNode pairing an Expression with an ArrayInit block. Both parts pass through setters that
 * call adoptChild, and the two visitor methods hand the node to the matching visit overload.
 */
package unnamed;

public final class BodyNode extends AstNode {
  private Expression expression;
  private ArrayInit block;

  public BodyNode() {}
  
  /**
   * Expression and block go through the setters so both are adopted. The no-arg form leaves them null.
   */
  public BodyNode(int startLine, int startColumn, 
    int endLine, int endColumn, Expression expression, ArrayInit block) {
    
    super(startLine, startColumn, endLine, endColumn);
    setExpression(expression);
    setBlock(block);
  }

  @Override
  public Object evaluate(ValueVisitor visitor, Object arg) {
    return visitor.visit(this, arg);
  }

  @Override
  public void accept(VoidVisitor visitor, Object arg) {
    visitor.visit(this, arg);
  }

  public ArrayInit getBlock() {
    return block;
  }
  
  public Expression getExpression() {
    return expression;
  }

  /**
   * Storing the field before calling adoptChild means getBlock already returns the new block while
   * adoption runs.
   */
  public void setBlock(ArrayInit block) {
    this.block = block;
    adoptChild(this.block);
  }
  
  public void setExpression(Expression expression) {
    this.expression = expression;
    adoptChild(this.expression);
  }
}
