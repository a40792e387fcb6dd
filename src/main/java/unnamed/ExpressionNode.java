package unnamed;

import java.util.List;

/**
 * Member or type declaration of the syntax tree: carries its annotations and its javadoc comment.
 */
public abstract class ExpressionNode extends Node2 {

  private List annotations;

  private LabelNode javaDoc;

  public ExpressionNode() {
  }

  public ExpressionNode(int startLine, int startColumn, int endLine, int endColumn, List annotations, LabelNode javaDoc) {
    super(startLine, startColumn, endLine, endColumn);
    setAnnotations(annotations);
    setJavaDoc(javaDoc);
  }

  public List getAnnotations() {
    return annotations;
  }

  public LabelNode getJavaDoc() {
    return javaDoc;
  }

  public void setAnnotations(List annotations) {
    this.annotations = annotations;
    adoptChildren(this.annotations);
  }

  public void setJavaDoc(LabelNode javaDoc) {
    this.javaDoc = javaDoc;
    adoptChild(this.javaDoc);
  }
}
