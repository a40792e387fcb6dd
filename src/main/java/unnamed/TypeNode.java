package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** Base class for type nodes such as classes or interfaces. */
public abstract class TypeNode extends SourceNode3
    implements Modifiable, Labeled {
  private String cachedName = null;
  public TypeNode parent;

  public Range outerSpan; // the outer span of this type
  public Range innerSpan; // the inner span of this type
  /**
   * Holds only TypeNode instances, since findAt casts each element.
   */
  public List children = new ArrayList(); // the nested type nodes
  public ParseNode rawTree;

  /** Construct a type node with a label, parent, and raw parse tree. */
  public TypeNode(String label, TypeNode parent, ParseNode rawTree) {
    super(label);
    this.kind = 5;
    this.parent = parent;
    this.rawTree = rawTree;
    // A child registers with its parent on construction, so findAt and qualifiedName see it
    // without a separate add.
    if (parent != null) {
      parent.children.add(this);
    }
  }

  public int[] modifiers;
  public String modifierText;
  /** the simple name */
  public String simpleName = "";
  /** the binary name, e.g. "a.b.Outer$Inner" */
  String binaryName;

  /**
   * Reads the modifier codes, the range (from the modifiers when there are any, else from the
   * declaration) and the binary name: "p.Outer$Name" when nested, "p.Name" or "Name" at top level.
   */
  void declare(SourceModel unit, ParseNode node, ParseNode modifier, String name) {
    modifiers = NodeHelper.modifiersOf(modifier);
    modifierText = NodeUtil.codesToString(modifiers);
    setBeginToken(NodeHelper.beginTokenOf(modifier.childCount() > 0 ? modifier : node));
    setEndToken(NodeHelper.endTokenOf(node));
    simpleName = name;
    String pkg = unit.packageDecl == null ? "" : unit.packageDecl.toString();
    binaryName = parent != null ? parent.typeName() + "$" + name : pkg.length() > 0 ? pkg + "." + name : name;
  }

  @Override
  public String toString() {
    return simpleName + "";
  }

  /** Return the label of this type node. */
  @Override
  public String label() {
    return simpleName;
  }

  /** Return the type name of this node. */
  public String typeName() {
    return binaryName;
  }

  @Override
  public int[] getModifiers() {
    return modifiers;
  }

  /** Return the qualified name, including enclosing types. */
  public String qualifiedName() {
    // Example: "Inner" nested in "Outer" gives "Outer.Inner"; a top-level type gives just its
    // label.
    StringBuilder result = new StringBuilder();
    result.append(this.label());

    TypeNode current = this.parent;
    while (current != null) {
      result.insert(0, ".");
      result.insert(0, current.label());
      current = current.parent;
    }
    return result.toString();
  }

  /** Find the deepest type whose span contains the location. */
  public TypeNode findAt(int line, int column) {
    // if this type's span does not contain the position, return
    if (!TreeUtil2.nodeContains(this, line, column)) {
      return null;
    }

    // Children are tried in insertion order, and the first child containing the position wins.
    // Otherwise this type is returned.
    var iterator = children.iterator();
    while (iterator.hasNext()) {
      TypeNode child = (TypeNode) iterator.next();
      TypeNode result = child.findAt(line, column);
      if (result != null) {
        return result;
      }
    }

    return this;
  }

  /** Find the first class or interface body in the raw tree whose lines contain the location. */
  public ClassOrInterfaceInfo findInnermostAt(int line, int column) {
    List listResult = new ArrayList();
    if (this.rawTree == null) {
      System.out.println("No raw tree found for deepest type search.");
      return null;
    }

    // Bodies are tested in collection order and matched by lines only, so the first body covering
    // the line is returned.
    NodeHelper.collectNodes(rawTree, "ClassOrInterfaceBody", listResult);

    Iterator it = listResult.iterator();
    while (it.hasNext()) {
      ParseNode node = (ParseNode) it.next();
      ClassOrInterfaceInfo result = ClassOrInterfaceInfo.parse(node, this);
      if (result != null) {
        if (NodeUtil.spanContains(line, column, result.begin, result.end)) {
          return result;
        }
      }
    }

    return null;
  }

  @Override
  public void dispose() {
    super.dispose();
    parent = null;
    // Empties the child list without disposing the children.
    children.clear();
    rawTree = null;
    innerSpan = null;
    outerSpan = null;
    modifiers = null;
    modifierText = null;
    simpleName = null;
    binaryName = null;
  }
}
