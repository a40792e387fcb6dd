package unnamed;

public final class NameNode extends AstNode {
  private String name;
  private AstNode value;

  public NameNode() {}

  /**
   * Parts are set through the setters so each value is passed to adoptChild. The no-arg form
   * leaves them null.
   */
  public NameNode(int startLine, int startColumn, 
    int endLine, int endColumn, String name, AstNode value) {

    super(startLine, startColumn, endLine, endColumn);
    setName(name);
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

  public String getName() {
    return name;
  }

  public AstNode getValue() {
    return value;
  }

  /**
   * The name is a plain string and is not adopted.
   */
  public void setName(String name) {
    this.name = name;
  }

  public void setValue(AstNode value) {
    this.value = value;
    adoptChild(this.value);
  }
}
