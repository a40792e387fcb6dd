/*
 * Position and scope helpers over two tree forms: SourceNode3 nodes with begin and end positions,
 * and ParseNode raw trees with tokens, parents and labelled children. Position tests compare the
 * line first and check the column only on a boundary line; findRawNode builds on precedesSpan.
 * Name lookup and variable collection share one walk: scan the current node, then its earlier
 * siblings nearest first, then move to the parent. Children are matched on their toString label,
 * and declarations become Parameter values through its factory methods.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class TreeUtil2 {
  /** True if the given span contains (line, column); false for a null span. */
  public static boolean spanContains(Range span, int line, int column) {
    if (span == null)
      return false;
    if (line < span.beginLine)
      return false;
    if (line > span.endLine)
      return false;
    // Column limits apply only on the first and last lines. For a span from (3,10) to (5,4),
    // positions (3,9) and (5,5) are outside, while (4,0) is inside.
    if (line == span.beginLine && column < span.beginColumn)
      return false;
    if (line == span.endLine && column > span.endColumn)
      return false;
    return true;
  }

  /** True if a position is inside or before the start of the given span. */
  public static boolean precedesSpan(Range span, int line, int col) {
    if (spanContains(span, line, col))
      return true;
    // This line is reached only when the position is outside the span. A position on an earlier
    // line counts as before regardless of column, so (2,99) precedes a span starting at (3,1).
    if (line < span.beginLine)
      return true;
    if (line == span.beginLine && col < span.beginColumn)
      return true;
    return false;
  }

  /** True if the node's span contains (line, column). */
  public static boolean nodeContains(SourceNode3 node, int line, int column) {
    if (node == null)
      return false;
    if (line < node.getBeginPosition()[0])
      return false;
    if (line > node.getEndPosition()[0])
      return false;
    if (line == node.getBeginPosition()[0] && column < node.getBeginPosition()[1])
      return false;
    if (line == node.getEndPosition()[0] && column > node.getEndPosition()[1])
      return false;
    return true;
  }

  /** Find the first raw node whose token contains or follows (line, column). */
  public static ParseNode findRawNode(ParseNode node, int line, int column) {
    // The walk is pre-order: a node's own token is tested before its children, so an ancestor
    // whose token already qualifies wins over any descendant.
    if (node.token != null && precedesSpan(node.token, line, column)) {
      return node;
    }
    for (int i = 0; i < node.childCount(); i++) {
      ParseNode n = findRawNode(node.childAt(i), line, column);
      if (n != null)
        return n;
    }
    return null;
  }

  /** Finds the type of a name in scope by searching local and enclosing scopes. */
  public static String findNameIn(ParseNode node, String name, boolean plainName) {
    ParseNode current = node;
    // When plainName is true no lookup is done and null is returned.
    if (!plainName) {
      while (current != null) {
        String value = TreeUtil2.findNameOf(current, name);
        if (value != null) {
          return value;
        }
        // Earlier siblings are searched nearest first, so a closer declaration hides one further
        // up the same block.
        var sibs = siblingsOf(current);
        if (sibs == null) {
          return null;
        }
        for (ParseNode sib : (List<ParseNode>) sibs) {
          value = TreeUtil2.findNameOf(sib, name);
          if (value != null) {
            return value;
          }
        }

        current = current.parent;
        // The walk stops once it has climbed to the root, and the root itself is never scanned.
        if (current.parent == null) {
          break;
        }
      }
    }
    return null;
  }

  /** Collect variables declared in the node, its earlier siblings and enclosing scopes. */
  public static void collectVariables(ParseNode node, int limit, List vars) {
    ParseNode current = node;
    while (current != null) {
      collectVariablesIn(current, limit, vars);
      var sibs = siblingsOf(current);
      if (sibs == null) {
        break;
      }
      for (ParseNode sib : (List<ParseNode>) sibs) {
        collectVariablesIn(sib, limit, vars);
      }
      current = current.parent;
      // The loop ends without scanning the new current when it is the root or is labelled
      // MethodDeclaration, so collection does not climb past the enclosing method node.
      if (current.parent == null || current.toString().equals("MethodDeclaration")) {
        break;
      }
    }
  }

  private static void collectVariablesIn(ParseNode parent, int limit, List vars) {
    for (int i = 0; i < parent.childCount(); i++) {
      ParseNode child = parent.childAt(i);
      // Only the three declaration labels become Parameter values, and a matched node is not
      // descended into. Any other child is searched recursively.
      if (child.toString().equals("FormalParameter")) {
        Parameter param = Parameter.fromFormalParameter(child);
        // Declarations for which endsBefore(limit) is true are left out, and a null result from
        // the factory is skipped.
        if (param != null && !param.endsBefore(limit)) {
          vars.add(param);
        }
      } else if (child.toString().equals("LocalVariableDeclaration")) {
        Parameter param = Parameter.fromLocalVariable(child);
        if (param != null && !param.endsBefore(limit)) {
          vars.add(param);
        }
      } else if (child.toString().equals("ForStatement")) {
        Parameter param = Parameter.fromForStatement(child);
        if (param != null && !param.endsBefore(limit)) {
          vars.add(param);
        }
      } else {
        collectVariablesIn(child, limit, vars);
      }
    }
  }

  /** Finds the type of a name in a node or its children. */
  public static String findNameOf(ParseNode parent, String name) {
    for (int i = 0; i < parent.childCount(); i++) {

      ParseNode child = parent.childAt(i);
      // Children are tried in order, and the first declaration whose name matches decides the
      // result. The search goes deeper only through children that carry none of the five
      // declaration labels.
      if (child.toString().equals("FormalParameter")) {
        Parameter param = Parameter.fromFormalParameter(child);
        if (param.name.equals(name)) {
          return param.type;
        }
      } else if (child.toString().equals("LocalVariableDeclaration")) {
        Parameter param = Parameter.fromLocalVariable(child);
        if (param.name.equals(name)) {
          return param.type;
        }
      } else if (child.toString().equals("FieldDeclaration")) {
        // field, e.g.:
        // private final List<String> outputs;
        Parameter param = Parameter.fromFieldDeclaration(child);
        if (param != null && param.name.equals(name)) {
          return param.type;
        }
      } else if (child.toString().equals("ForStatement")) {
        // for, e.g.:
        // for (int row = 0; row <= y; row++)
        Parameter param = Parameter.fromForStatement(child);
        if (param != null && param.name.equals(name)) {
          return param.type;
        }
      } else if (child.toString().equals("MethodDeclaration")) {
        Parameter param = Parameter.fromMethodDeclaration(child);
        if (param != null) {
          if (param.name.equals(name)) {
            return param.type;
          }
        } else {
          System.out.println("No param for method !!");
        }
      } else {
        String result = TreeUtil2.findNameOf(child, name);
        if (result != null) {
          return result;
        }
      }
    }
    return null;
  }

  /** Return the node's earlier siblings, nearest first; null for a root node. */
  private static List siblingsOf(ParseNode node) {
    List result = new ArrayList<>();
    ParseNode parent = node.parent;
    if (parent == null) {
      return null;
    }
    int nodeIndex = parent.indexOfChild(node);
    // For a node at index 3 this adds children 2, 1 and 0; a first child gives an empty list.
    for (int i = nodeIndex - 1; i >= 0; i--) {
      result.add(parent.childAt(i));
    }
    return result;
  }

  /** Return a List containing the node's children. */
  public static List childrenOf(SourceNode3 node) {
    List result = new ArrayList<>();
    for (int i = 0; i < node.getChildCount(); i++) {
      result.add(node.getChild(i));
    }
    return result;
  }
}
