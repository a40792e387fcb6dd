package unnamed;

/**
 * Comment node of the syntax tree (line, block or javadoc comment); holds the comment's text.
 */
public abstract class Node extends Node2 {

  private String content;

  public Node() {
  }

  public Node(int beginLine, int beginColumn, int endLine, int endColumn, String content) {
    super(beginLine, beginColumn, endLine, endColumn);
    this.content = content;
  }

  public String getContent() {
    return content;
  }

  public void setContent(String content) {
    this.content = content;
  }
}
