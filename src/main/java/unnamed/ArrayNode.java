package unnamed;

public final class ArrayNode extends ExprNode {
  private ExprNode operand;
  private int dims; // number of dimensions
  
  public ArrayNode() {}
  
  /**
   * The operand is adopted through its setter. dims is stored as given, with no range check.
   */
  public ArrayNode(int startLine, int startColumn, int endLine, 
    int endColumn, ExprNode operand, int dimensions) {
    
    super(startLine, startColumn, endLine, endColumn);
    setOperand(operand);
    setDims(dimensions);
  }

  @Override
  public Object evaluate(ValueVisitor visitor, Object arg) {
    return visitor.visit(this, arg);
  }
  
  @Override
  public void accept(VoidVisitor visitor, Object arg) {
    visitor.visit(this, arg);
  }

  public int getDims() {
    return dims;
  }
  
  public ExprNode getOperand() {
    return operand;
  }
  
  public void setDims(int dims) {
    this.dims = dims;
  }
  
  public void setOperand(ExprNode operand) {
    this.operand = operand;
    adoptChild(this.operand);
  }
}
