/*
 * An ExprNode holding two optional ArrayNode children, extendsBound and superBound. Each setter
 * stores its argument and then passes it to adoptChild. Both visitor methods dispatch the node
 * itself.
 */
package unnamed;

public final class BinaryNode extends ExprNode {
  private ArrayNode extendsBound;
  private ArrayNode superBound;
  
  public BinaryNode() {}
  
  /**
   * Both bounds must be ArrayNode instances, and each is adopted through its setter. The no-arg
   * form leaves both null.
   */
  public BinaryNode(int startLine, int startColumn, int endLine, 
    int endColumn, ArrayNode extendsBound, ArrayNode superBound) {
    
    super(startLine, startColumn, endLine, endColumn);
    setExtends(extendsBound);
    setSuper(superBound);
  }

  @Override
  public Object evaluate(ValueVisitor visitor, Object arg) {
    // The value returned by the ValueVisitor overload for BinaryNode is passed back unchanged, so
    // the visitor decides the result.
    return visitor.visit(this, arg);
  }
  
  @Override
  public void accept(VoidVisitor visitor, Object arg) {
    visitor.visit(this, arg);
  }
  
  public ArrayNode getExtends() {
    return extendsBound;
  } 
  
  public ArrayNode getSuper() {
    return superBound;
  }
  
  public void setExtends(ArrayNode extendsBound) {
    this.extendsBound = extendsBound;
    adoptChild(this.extendsBound);
  }
  
  public void setSuper(ArrayNode superBound) {
    this.superBound = superBound;
    adoptChild(this.superBound);
  }
}
