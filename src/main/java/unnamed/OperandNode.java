package unnamed;

public final class OperandNode extends AstNode {
  private Expression operand;

  public OperandNode() {}
  
  /**
   * The operand is set through its setter so it is passed to adoptChild. The no-arg form leaves it
   * null.
   */
  public OperandNode(int startLine, int startColumn, 
    int endLine, int endColumn, Expression operand) {

    super(startLine, startColumn, endLine, endColumn);
    setOperand(operand);
  }

  @Override
  public Object evaluate(ValueVisitor visitor, Object arg) {
    return visitor.visit(this, arg);
  }

  @Override
  public void accept(VoidVisitor visitor, Object arg) {
    visitor.visit(this, arg);
  }

  public Expression getOperand() {
    return operand;
  }

  public void setOperand(Expression operand) {
    this.operand = operand;
    adoptChild(this.operand);
  }
}
