package unnamed;

import java.util.List;

public final class MembersNode extends AstNode {
  private Expression head;
  private List items;

  public MembersNode() {}

  /**
   * Head and items go through the setters so they are adopted. The no-arg form leaves both null.
   */
  public MembersNode(int startLine, int startColumn, int endLine, 
    int endColumn, Expression head, List items) {

    super(startLine, startColumn, endLine, endColumn);
    setHead(head);
    setItems(items);
  }

  @Override
  public Object evaluate(ValueVisitor visitor, Object arg) {
    return visitor.visit(this, arg);
  }

  @Override
  public void accept(VoidVisitor visitor, Object arg) {
    visitor.visit(this, arg);
  }

  public List getItems() {
    return items;
  }
  
  public Expression getHead() {
    return head;
  }

  /**
   * Changing the list contents afterwards bypasses adoptChildren.
   */
  public void setItems(List items) {
    this.items = items;
    adoptChildren(this.items);
  }

  public void setHead(Expression head) {
    this.head = head;
    adoptChild(this.head);
  }
}
