package unnamed;

import java.util.List;

public final class MethodNode2 extends AstNode {
  private ArrayInit body;
  private List statements;
  private List modifiers;
  private ArrayInit condition;

  public MethodNode2() {}
  
  /**
   * Body, statements and condition are adopted through their setters.
   */
  public MethodNode2(int startLine, int startColumn, int endLine, 
    int endColumn, List modifiers, ArrayInit body, List statements, 
    ArrayInit condition) {
    
    super(startLine, startColumn, endLine, endColumn);
    // modifiers is stored as given and, unlike the other parts, is never passed to adoptChildren;
    // it has no setter.
    this.modifiers = modifiers;
    setBody(body);
    setStatements(statements);
    setCondition(condition);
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
  
  public ArrayInit getCondition() {
    return condition;
  }
  
  public ArrayInit getBody() {
    return body;
  }
  
  public List getModifiers() {
    return modifiers;
  }
  
  public void setStatements(List statements) {
    this.statements = statements;
    adoptChildren(this.statements);
  }

  public void setCondition(ArrayInit condition) {
    this.condition = condition;
    adoptChild(this.condition);
  }
  
  public void setBody(ArrayInit body) {
    this.body = body;
    adoptChild(this.body);
  }
}
