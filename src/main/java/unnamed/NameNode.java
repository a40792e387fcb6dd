/*
 * An AstNode pairing a plain String label with an AstNode statement. Only the statement goes
 * through adoptChild, and both visitor methods forward the node itself.
 */
package unnamed;

public final class NameNode extends AstNode {
  private String label;
  private AstNode statement;

  public NameNode() {}

  /**
   * Both parts go through the setters, so the statement is adopted here too; the no-arg form
   * leaves both null.
   */
  public NameNode(int startLine, int startColumn, 
    int endLine, int endColumn, String label, AstNode statement) {

    super(startLine, startColumn, endLine, endColumn);
    setLabel(label);
    setStatement(statement);
  }

  @Override
  public Object evaluate(ValueVisitor visitor, Object arg) {
    return visitor.visit(this, arg);
  }

  @Override
  public void accept(VoidVisitor visitor, Object arg) {
    visitor.visit(this, arg);
  }

  public String getLabel() {
    return label;
  }

  public AstNode getStatement() {
    return statement;
  }

  /**
   * The label is a plain string and is not adopted.
   */
  public void setLabel(String label) {
    this.label = label;
  }

  public void setStatement(AstNode statement) {
    this.statement = statement;
    adoptChild(this.statement);
  }
}
