package unnamed;

public class AnnotationType extends TypeNode {

  public AnnotationType(final SourceModel sourceModel,
                        final ParseNode node,
                        final ParseNode mods,
                        final TypeNode enclosed) {
    super("annotation", enclosed, node);
    modifiers = NodeHelper.getModifiers(mods);
    modifierNames = NodeUtil.codesToString(modifiers);
    // With modifiers present, the range starts at the modifiers node; otherwise at
    // the declaration node.
    if (mods.childCount() > 0) {
      // use modifiers node
      setBeginToken(NodeHelper.getBegin(mods));
    } else {
      setBeginToken(NodeHelper.getBegin(node));
    }
    setEndToken(NodeHelper.getEnd(node));
    // String concatenation turns a null child into the text "null" instead of failing.
    simpleName = "" + node.childAt(2);
    StringBuilder b = new StringBuilder();
    // Nested types join with "$", top-level ones with the package. Package "a.b" and name "X" give
    // "a.b.X"; enclosing type "a.b.Outer" gives "a.b.Outer$X"; an empty package gives just "X".
    if (enclosed != null) {
      b.append(enclosed.typeName());
      b.append("$");
    } else {
      b.append(sourceModel.packageDecl.toString());
      if (b.length() > 0) b.append(".");
    }
    b.append(simpleName);
    qualifiedName = b.toString();
    displayName = simpleName;
    ParseNode body = NodeHelper.findChild(node, "AnnotationTypeBody");
    for (int i = 0; i < body.childCount(); i++) {
      ParseNode child = body.childAt(i);
      String type = child.toString();
      // Only member declarations become children; all other body entries are ignored.
      if (type.equals("AnnotationTypeMemberDeclaration")) add(new AnnotationMember(child));
    }
  }

  @Override
  public String toString() {
    return "" + displayName;
  }

  @Override
  public String label() {
    return simpleName;
  }

  @Override
  public String typeName() {
    return qualifiedName;
  }

  // Data
  private String displayName = "";
  private String simpleName;
  private String qualifiedName;
  public int[] modifiers;
  public String modifierNames;

  @Override
  public int[] getModifiers() {
    return modifiers;
  }

  @Override
  public boolean isPublic() {
    return NodeUtil.hasCode48(modifiers);
  }

  @Override
  public boolean isStatic() {
    return NodeUtil.hasCode46(modifiers);
  }

  @Override
  public void dispose() {
    super.dispose();
    modifiers = null;
    modifierNames = null;
    displayName = null;
    qualifiedName = null;
    simpleName = null;
  }
}
