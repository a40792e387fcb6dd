package unnamed;

import java.util.List;

public final class ClassNode2 extends ExprNode {
  private ClassNode2 scope;
  private String name;
  private List typeArgs;
  
  public ClassNode2() {}
  
  /**
   * Scope and type arguments go through the setters and are adopted like any other part. The name is
   * stored as a plain string.
   */
  public ClassNode2(int startLine, int startColumn, int endLine, 
    int endColumn, ClassNode2 scope, String name, List typeArgs) {
    
    super(startLine, startColumn, endLine, endColumn);
    setScope(scope);
    setName(name);
    setTypeArgs(typeArgs);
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
  
  public ClassNode2 getScope() {
    return scope;
  }

  public List getTypeArgs() {
    return typeArgs;
  }
  
  public void setName(String name) {
    this.name = name;
  }
  
  /**
   * The given ClassNode2 is passed to adoptChild, the same as the type arguments.
   */
  public void setScope(ClassNode2 scope) {
    this.scope = scope;
    adoptChild(this.scope);
  }
  
  public void setTypeArgs(List typeArgs) {
    this.typeArgs = typeArgs;
    adoptChildren(this.typeArgs);
  }
}
