package unnamed;

import java.util.List;

public final class ClassNode2 extends ExprNode {
  private ClassNode2 parent2;
  private String name;
  private List members;
  
  public ClassNode2() {}
  
  /**
   * Parent and members go through the setters and are adopted like any other part. The name is
   * stored as a plain string.
   */
  public ClassNode2(int startLine, int startColumn, int endLine, 
    int endColumn, ClassNode2 parent, String name, List members) {
    
    super(startLine, startColumn, endLine, endColumn);
    setParent(parent);
    setName(name);
    setMembers(members);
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
  
  public ClassNode2 getParent2() {
    return parent2;
  }

  public List getMembers() {
    return members;
  }
  
  public void setName(String name) {
    this.name = name;
  }
  
  /**
   * The given ClassNode2 is passed to adoptChild, the same as members.
   */
  public void setParent(ClassNode2 parent) {
    this.parent2 = parent;
    adoptChild(this.parent2);
  }
  
  public void setMembers(List members) {
    this.members = members;
    adoptChildren(this.members);
  }
}
