/*
 * Builds an annotation type node, declaring it under the text of the parse node's third child,
 * then adds a member for each matching child of its body.
 */
package unnamed;

public class AnnotationType extends TypeNode {

  public AnnotationType(final SourceModel sourceModel,
                        final ParseNode node,
                        final ParseNode mods,
                        final TypeNode enclosed) {
    super("annotation", enclosed, node);
    declare(sourceModel, node, mods, "" + node.childAt(2));
    ParseNode body = NodeHelper.findChild(node, "AnnotationTypeBody");
    for (int i = 0; i < body.childCount(); i++) {
      ParseNode child = body.childAt(i);
      String type = child.toString();
      // Body children are matched by their toString text, and all others are skipped.
      if (type.equals("AnnotationTypeMemberDeclaration")) add(new AnnotationMember(child));
    }
  }
}
