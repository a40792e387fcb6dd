/*
 * Builds a node for one annotation member from a parse node, keeping its begin and end tokens and
 * taking the type and name from the texts of the second and third children.
 */
package unnamed;

public final class AnnotationMember extends SourceNode3 {

  public AnnotationMember(ParseNode node) {
    super("annotationMember");
    setBeginToken(NodeHelper.getBegin(node));
    setEndToken(NodeHelper.getEnd(node));
    if (node.childCount() > 1) returnType = NodeHelper.getText(node.childAt(1));
    if (node.childCount() > 2) name = NodeHelper.getText(node.childAt(2));
  }

  @Override
  public String toString() {
    // A missing child leaves its field null, which prints as "null", e.g. "null x()".
    return returnType + " " + name + "()";
  }

  @Override
  public void dispose() {
    super.dispose();
    name = null;
    returnType = null;
  }

  String returnType, name;
}
