package unnamed;

public final class BodyNode extends AstNode {
  private Expression head;
  private ArrayInit body;

  public BodyNode() {}
  
  /**
   * Head and body go through the setters so both are adopted. The no-arg form leaves them null.
   */
  public BodyNode(int startLine, int startColumn, 
    int endLine, int endColumn, Expression head, ArrayInit body) {
    
    super(startLine, startColumn, endLine, endColumn);
    setHead(head);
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

  public ArrayInit getBody() {
    return body;
  }
  
  public Expression getHead() {
    return head;
  }

  /**
   * Replacing a part must use its setter, or the new value is never passed to adoptChild.
   */
  public void setBody(ArrayInit body) {
    this.body = body;
    adoptChild(this.body);
  }
  
  public void setHead(Expression head) {
    this.head = head;
    adoptChild(this.head);
  }
}
