package unnamed;

import java.util.List;

/**
 * All-purpose node for ASTs.
 *
 */
public abstract class Node2 {
  // line where this node starts
  private int startLine;
  
  // offset where this node starts
  private int startOffset;
  
  // line where this node ends
  private int endLine;
  
  // offset where this node ends
  private int endOffset;
  
  // parent of this node
  private Node2 parent;
  
  // the comment attached to this node
  private Node comment;

  /**
   * Leaves all positions at 0 and parent and comment null.
   */
  public Node2() {      
  }
  
  /**
   * Creates a node spanning the given positions.
   */
  public Node2(int startLine, int startOffset, int endLine, int endOffset) {
    this.startLine = startLine;
    this.startOffset = startOffset;
    this.endLine = endLine;
    this.endOffset = endOffset;
  }

  public abstract Object evaluate(final ValueVisitor visitor, final Object arg);
  
  public abstract void accept(final VoidVisitor visitor, final Object arg);

  /**
   * Returns the start offset for this node.
   * @return the start offset of this node
   */
  public final int getStartOffset() {
    return startOffset;
  }

  /**
   * Returns the start line for this node.
   * @return the start line of this node
   */
  public final int getStartLine() {
    return startLine;
  }

  /**
   * Returns the comment of this node.
   * @return the comment attached to this node
   */
  public final Node getComment() {
    return comment;
  }

  /**
   * Returns the end offset for this node.
   * @return the index when this node ends
   */
  public final int getEndOffset() {
    return endOffset;
  }

  public final int getEndLine() {
    return endLine;
  }

  /**
   * Sets the comment of this node.
   * @param comment the comment attached to this node
   */
  public final void setComment(Node comment) {
    this.comment = comment;
  }

  // methods inherited

  @Override
  public final String toString() {
    // The text is rebuilt through a TextBuilder visit on every call.
    TextBuilder textBuilder = new TextBuilder();
    accept(textBuilder, null);

    return textBuilder.build();
  }

  public final int hashCode() {
    // Derived from the rendered text, so changes to TextBuilder output change hash values. Each
    // call renders the whole subtree.
    return toString().hashCode();
  }

  public boolean equals(Object other) {
    // Comparison is delegated to NodeEquality with the argument cast to Node2.
    if (!(other instanceof Node2)) {
      return false;
    }
    return NodeEquality.equal(this, (Node2) other);
  }
 
  public Node2 getParent() {
    return parent;
  }

  public void setParent(Node2 parent) {
    this.parent = parent;
  }
  
  /**
   * A null list is ignored. Every element is treated as a Node2 and gets this node as parent.
   */
  protected void adoptChildren(List children) {
    if (children != null) {
      for (Node2 child : (List<Node2>) children) {
        child.setParent(this);
      }
    }
  }  
  
  protected void adoptChild(Node2 child) {
    // A null child is ignored.
    if (child != null) {
      child.setParent(this);
    }
  }

}
