package unnamed;

import java.util.List;

public final class MethodNode2 extends AstNode {
  private ArrayInit tryBlock;
  private List catches;
  private List resources;
  private ArrayInit finallyBlock;

  public MethodNode2() {}
  
  /**
   * Try block, catches and finally block are adopted through their setters.
   */
  public MethodNode2(int startLine, int startColumn, int endLine, 
    int endColumn, List resources, ArrayInit tryBlock, List catches, 
    ArrayInit finallyBlock) {
    
    super(startLine, startColumn, endLine, endColumn);
    // resources is stored as given and, unlike the other parts, is never passed to adoptChildren;
    // it has no setter.
    this.resources = resources;
    setTryBlock(tryBlock);
    setCatches(catches);
    setFinallyBlock(finallyBlock);
  }

  @Override
  public Object evaluate(ValueVisitor visitor, Object arg) {
    return visitor.visit(this, arg);
  }

  @Override
  public void accept(VoidVisitor visitor, Object arg) {
    visitor.visit(this, arg);
  }

  public List getCatches() {
    return catches;
  }
  
  public ArrayInit getFinallyBlock() {
    return finallyBlock;
  }
  
  public ArrayInit getTryBlock() {
    return tryBlock;
  }
  
  public List getResources() {
    return resources;
  }
  
  public void setCatches(List catches) {
    this.catches = catches;
    adoptChildren(this.catches);
  }

  public void setFinallyBlock(ArrayInit finallyBlock) {
    this.finallyBlock = finallyBlock;
    adoptChild(this.finallyBlock);
  }
  
  public void setTryBlock(ArrayInit tryBlock) {
    this.tryBlock = tryBlock;
    adoptChild(this.tryBlock);
  }
}
