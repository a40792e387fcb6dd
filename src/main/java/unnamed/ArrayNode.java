package unnamed;

public final class ArrayNode extends ExprNode {
  private ExprNode type;
  private int arrayCount; // number of dimensions
  
  public ArrayNode() {}
  
  /**
   * The type is adopted through its setter. arrayCount is stored as given, with no range check.
   */
  public ArrayNode(int startLine, int startColumn, int endLine, 
    int endColumn, ExprNode type, int arrayCount) {
    
    super(startLine, startColumn, endLine, endColumn);
    setType(type);
    setArrayCount(arrayCount);
  }

  @Override
  public Object evaluate(ValueVisitor visitor, Object arg) {
    return visitor.visit(this, arg);
  }
  
  @Override
  public void accept(VoidVisitor visitor, Object arg) {
    visitor.visit(this, arg);
  }

  public int getArrayCount() {
    return arrayCount;
  }
  
  public ExprNode getType() {
    return type;
  }
  
  public void setArrayCount(int arrayCount) {
    this.arrayCount = arrayCount;
  }
  
  public void setType(ExprNode type) {
    this.type = type;
    adoptChild(this.type);
  }
}
