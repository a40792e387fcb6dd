/*
 * An AstNode holding an Expression named label and a raw List of statements. setLabel passes the
 * label to adoptChild and setStatements passes the list to adoptChildren. Both visitor methods
 * forward the node itself.
 */
package unnamed;

import java.util.List;

public final class MembersNode extends AstNode {
  private Expression label;
  private List statements;

  public MembersNode() {}

  /**
   * Label and statements go through the setters so they are adopted. The no-arg form leaves both null.
   */
  public MembersNode(int startLine, int startColumn, int endLine, 
    int endColumn, Expression label, List statements) {

    super(startLine, startColumn, endLine, endColumn);
    setLabel(label);
    setStatements(statements);
  }

  @Override
  public Object evaluate(ValueVisitor visitor, Object arg) {
    return visitor.visit(this, arg);
  }

  @Override
  public void accept(VoidVisitor visitor, Object arg) {
    visitor.visit(this, arg);
  }

  public List getStatements() {
    return statements;
  }
  
  public Expression getLabel() {
    return label;
  }

  /**
   * The given list is stored by reference, so later changes the caller makes to it show through
   * getStatements.
   */
  public void setStatements(List statements) {
    this.statements = statements;
    adoptChildren(this.statements);
  }

  public void setLabel(Expression label) {
    this.label = label;
    adoptChild(this.label);
  }
}
