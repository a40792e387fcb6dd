/*
 * An AstNode holding an Expression condition and an AstNode body, each passed to adoptChild when
 * it is set. Both visitor methods hand the node itself to the matching visit overload.
 */
package unnamed;

public final class AssignNode extends AstNode {
  private Expression condition;
  private AstNode body;

  public AssignNode() {}
  
  /**
   * Condition and body are adopted through their setters. The no-arg form leaves both null.
   */
  public AssignNode(int startLine, int startColumn, int endLine, 
    int endColumn, Expression condition, AstNode body) {

    super(startLine, startColumn, endLine, endColumn);
    setCondition(condition);
    setBody(body);
  }

  @Override
  public Object evaluate(ValueVisitor visitor, Object arg) {
    return visitor.visit(this, arg);
  }

  @Override
  public void accept(VoidVisitor visitor, Object arg) {
    visitor.visit(this, arg);
  }

  public AstNode getBody() {
    return body;
  }
  
  public Expression getCondition() {
    return condition;
  }
  
  public void setBody(AstNode body) {
    this.body = body;
    adoptChild(this.body);
  }

  /**
   * The field is stored before adoptChild runs, so getCondition already returns the new value
   * during adoption. The constructor goes through this setter, so constructed nodes are adopted
   * too.
   */
  public void setCondition(Expression condition) {
    this.condition = condition;
    adoptChild(this.condition);
  }
}
