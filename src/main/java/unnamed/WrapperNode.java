package unnamed;

public final class WrapperNode extends AstNode {
  private NamedDeclaration typeDeclaration;
  
  public WrapperNode() {}
  
  /**
   * The type declaration is set through its setter so it is passed to adoptChild. The no-arg form leaves
   * it null.
   */
  public WrapperNode(int startLine, int startColumn, 
    int endLine, int endColumn, NamedDeclaration typeDeclaration) {
    
    super(startLine, startColumn, endLine, endColumn);
    setTypeDeclaration(typeDeclaration);
  }

  @Override
  public Object evaluate(ValueVisitor visitor, Object arg) {
    return visitor.visit(this, arg);
  }

  @Override
  public void accept(VoidVisitor visitor, Object arg) {
    visitor.visit(this, arg);
  }

  public NamedDeclaration getTypeDeclaration() {
    return typeDeclaration;
  }

  public void setTypeDeclaration(NamedDeclaration typeDeclaration) {
    this.typeDeclaration = typeDeclaration;
    adoptChild(this.typeDeclaration);
  }
}
