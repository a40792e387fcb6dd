/*
 * Abstract base for expression-side nodes; it only forwards four positions to Node2.
 */
package unnamed;

public abstract class ExprNode extends Node2 {
  public ExprNode() {}
  
  public ExprNode(int startLine, int startColumn, 
    int endLine, int endColumn) {
    
    super(startLine, startColumn, endLine, endColumn);
  }
}
