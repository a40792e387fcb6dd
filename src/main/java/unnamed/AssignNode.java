package unnamed;

public final class AssignNode extends AstNode {
  private Expression target;
  private AstNode value;

  public AssignNode() {}
  
  /**
   * Target and value are adopted through their setters. The no-arg form leaves both null.
   */
  public AssignNode(int startLine, int startColumn, int endLine, 
    int endColumn, Expression target, AstNode value) {

    super(startLine, startColumn, endLine, endColumn);
    setTarget(target);
    setValue(value);
  }

  @Override
  public Object evaluate(ValueVisitor visitor, Object arg) {
    return visitor.visit(this, arg);
  }

  @Override
  public void accept(VoidVisitor visitor, Object arg) {
    visitor.visit(this, arg);
  }

  public AstNode getValue() {
    return value;
  }
  
  public Expression getTarget() {
    return target;
  }
  
  /**
   * Replacing a part must use its setter, or the new value is never passed to adoptChild.
   */
  public void setValue(AstNode value) {
    this.value = value;
    adoptChild(this.value);
  }

  public void setTarget(Expression target) {
    this.target = target;
    adoptChild(this.target);
  }
}
