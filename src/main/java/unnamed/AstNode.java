/*
 * Abstract base whose constructor only forwards the four position values to Node2.
 */
package unnamed;

public abstract class AstNode extends Node2 {
  public AstNode() {}
  
  public AstNode(int startLine, int startColumn, 
    int endLine, int endColumn) {
    
    super(startLine, startColumn, endLine, endColumn);
    
  }
}
