package unnamed;

public final class BinaryNode extends ExprNode {
  private ArrayNode left;
  private ArrayNode right;
  
  public BinaryNode() {}
  
  /**
   * Both operands must be ArrayNode instances, and each is adopted through its setter. The no-arg
   * form leaves both null.
   */
  public BinaryNode(int startLine, int startColumn, int endLine, 
    int endColumn, ArrayNode left, ArrayNode right) {
    
    super(startLine, startColumn, endLine, endColumn);
    setLeft(left);
    setRight(right);
  }

  @Override
  public Object evaluate(ValueVisitor visitor, Object arg) {
    return visitor.visit(this, arg);
  }
  
  @Override
  public void accept(VoidVisitor visitor, Object arg) {
    visitor.visit(this, arg);
  }
  
  public ArrayNode getLeft() {
    return left;
  } 
  
  public ArrayNode getRight() {
    return right;
  }
  
  public void setLeft(ArrayNode left) {
    this.left = left;
    adoptChild(this.left);
  }
  
  public void setRight(ArrayNode right) {
    this.right = right;
    adoptChild(this.right);
  }
}
