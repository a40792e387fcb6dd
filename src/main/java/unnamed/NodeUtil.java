package unnamed;

import java.util.List;

/**
 * Utility for assorted parse node and raw node operations.
 */
public final class NodeUtil {
  /** Return the range associated with the first node in a subtree. */
  static Range firstSpan(SourceNode3 node) {
    // A node carrying a Range is returned without looking at its children; otherwise children are
    // searched first to last.
    if (node.getUserObject() instanceof Range) {
      return (Range) node.getUserObject();
    }
    for (int i = 0; i < node.getChildCount(); i++) {
      Range result = NodeUtil.firstSpan(node.getChild(i));
      if (result != null) {
        return result;
      }
    }
    return null;
  }

  /** True if the line lies between the first line of begin and the last line of end. */
  public static boolean spanContains(int line, int column, Range begin, Range end) {
    // Only lines are compared; column is ignored. Example: begin line 10 and end line 20 contain
    // line 15 at any column, and also lines 10 and 20.
    if (begin == null) {
      return false;
    }
    if (end == null) {
      return false;
    }
    if (line < begin.beginLine) {
      return false;
    }
    if (line > end.endLine) {
      return false;
    }
    return true;
  }

  /** Collect all method nodes beneath the node. */
  public static void collectMethods(SourceNode3 node, List methods) {
    for (int i = 0; i < node.getChildCount(); i++) {
      SourceNode3 child = node.getChild(i);
      // Recursion continues into matched nodes too, so nested methods are also added, in
      // pre-order.
      if (child instanceof MethodNode) {
        methods.add((MethodNode) child);
      }
      collectMethods(child, methods);
    }
  }

  /** Collect all field nodes beneath the node. */
  public static void collectFields(SourceNode3 node, List fields) {
    for (int i = 0; i < node.getChildCount(); i++) {
      SourceNode3 child = node.getChild(i);
      if (child instanceof FieldNode2) {
        fields.add((FieldNode2) child);
      }
      collectFields(child, fields);
    }
  }

  /** Return the range associated with the last node in a subtree. */
  static Range lastSpan(SourceNode3 node) {
    if (node.getUserObject() instanceof Range) {
      return (Range) node.getUserObject();
    }
    // Mirrors firstSpan, searching children last to first.
    for (int i = node.getChildCount() - 1; i >= 0; i--) {
      Range result = NodeUtil.lastSpan(node.getChild(i));
      if (result != null) {
        return result;
      }
    }
    return null;
  }

  /** Format integer token codes into a short letter string. */
  static String codesToString(int[] codes) {
    StringBuilder sb = new StringBuilder();
    for (int code : codes) {
      // Codes -1, 46, 47 and 48 add nothing; each other listed code adds one letter. Any unlisted
      // code appends an error marker with the code.
      switch (code) {
        case -1:
        case 46:
        case 47:
        case 48:
        break;
        case 12:
        sb.append("a");
        break;
        case 30:
        sb.append("f");
        break;
        case 42:
        sb.append("n");
        break;
        case 51:
        sb.append("s");
        break;
        case 52:
        sb.append("t");
        break;
        case 55:
        sb.append("y");
        break;
        case 59:
        sb.append("r");
        break;
        case 63:
        sb.append("v");
        break;
        default:
        sb.append(" ?ERROR? " + code);
      }
    }
    return sb.toString();
  }

  private static boolean containsCode(int[] codes, int code) {
    if (codes == null) {
      return false;
    }
    for (int c : codes) {
      if (c == code) {
        return true;
      }
    }
    return false;
  }

  /** True if the codes include code 48. */
  public static boolean hasPublic(int[] codes) {
    return containsCode(codes, 48);
  }

  /** True if the codes include code 46. */
  public static boolean hasCode46(int[] codes) {
    return containsCode(codes, 46);
  }

  /** True if the codes include code 51. */
  public static boolean hasStatic(int[] codes) {
    return containsCode(codes, 51);
  }

  /** Compare two token code sequences. */
  public static int compareCodes(int[] codes1, int[] codes2) {
    int code1 = NodeUtil.rankCodes(codes1);
    int code2 = NodeUtil.rankCodes(codes2);
    // A lower rank orders first. Example: [48] against [] ranks 1 against 2, giving 1.
    if (code1 == code2) {
      return 0;
    } else if (code1 < code2) {
      return 1;
    } else {
      return -1;
    }
  }

  /** Rank a code sequence by the first of codes 48, 47 or 46 it contains. */
  public static int rankCodes(int[] codes) {
    // The first ranked code in array order decides, not the lowest rank: [46, 48] ranks 4. codes
    // must not be null.
    for (int code : codes) {
      if (code == 48) {
        return 1;
      }
      if (code == 47) {
        return 3;
      }
      if (code == 46) {
        return 4;
      }
    }

    return 2; // none of the ranked codes
  }

  /** Insert a node in sorted position among the children. */
  public static void insertSorted(SourceNode3 node, SourceNode3 typeNode) {
    for (int k = 0; k < typeNode.getChildCount(); k++) {
      SourceNode3 tn2 = typeNode.getChild(k);
      // The node goes before the first child it compares greater than. Children it ties with stay
      // ahead of it, and with no such child it is appended.
      if (node.compareNodes(tn2) > 0) {
        typeNode.insert(node, k);
        return;
      }
    }
    typeNode.add(node);
  }

  /** Fold a hash over the non-static types and members beneath the node. */
  public static long hashTypes(SourceNode3 node, long hash) {
    // XOR makes the result independent of order, and two contributions with equal hash codes
    // cancel out.
    if (node instanceof TypeNode) {
      TypeNode tn = (TypeNode) node;

      // A static type contributes nothing, and neither do the types nested in it.
      if (tn.isStatic()) {
        return hash;
      }

      if (tn instanceof ClassNode) {
        hash ^= ((ClassNode) tn).getClassName().hashCode();
      } else {
        hash ^= ("" + tn).hashCode();
      }

      for (TypeNode child : (List<TypeNode>) tn.children) {
        hash = hashTypes(child, hash);
      }

      // Static members are skipped, and children other than constructors, methods and fields add
      // nothing.
      for (int i = 0; i < tn.getChildCount(); i++) {
        SourceNode3 n = tn.getChild(i);
        if (n instanceof Modifiable) {
          Modifiable md = (Modifiable) n;
          if (md.isStatic()) {
            continue;
          }
        }

        if (n instanceof ConstructorDecl) {
          ConstructorDecl md = (ConstructorDecl) n;
          hash ^= (md.toSignature()).hashCode();
        } else if (n instanceof MethodNode) {
          MethodNode md = (MethodNode) n;
          hash ^= (md.toDeclaration()).hashCode();
        } else if (n instanceof FieldNode2) {
          FieldNode2 md = (FieldNode2) n;
          hash ^= (md.describe()).hashCode();
        }
      }
    } else {
      System.out.println("SIGC: Not a type: " + node.getClass());
    }

    return hash;
  }
}
