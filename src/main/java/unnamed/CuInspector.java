package unnamed;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.List;

/**
 * Finds the deepest node of a syntax tree that contains a caret position. The children of a node
 * are the nodes (and lists of nodes) its public getters return whose parent is that node.
 */
public final class CuInspector {
    private CuInspector() {
    }

    /** The deepest node containing rc = {line, column} (both from 0), or null. */
    public static Node2 inspect(CompositeNode cu, int[] rc) {
        if (cu == null || rc == null)
            return null;
        Node2[] best = new Node2[1];
        find(cu, rc[0] + 1, rc[1] + 1, best);
        return best[0];
    }

    static boolean contains(Node2 n, int line, int col) {
        if (line < n.getStartLine() || line > n.getEndLine())
            return false;
        if (line == n.getStartLine() && col < n.getStartOffset())
            return false;
        if (line == n.getEndLine() && col > n.getEndOffset())
            return false;
        return true;
    }

    /** Keeps in best the deepest node containing (line, col), 1-based, below and including n. */
    static void find(Node2 n, int line, int col, Node2[] best) {
        if (!contains(n, line, col))
            return;
        best[0] = n;
        for (Method m : n.getClass().getMethods()) {
            if (m.getParameterCount() != 0 || !m.getName().startsWith("get") || Modifier.isStatic(m.getModifiers())
                    || m.getName().equals("getParent") || m.getName().equals("getClass"))
                continue;
            if (!Node2.class.isAssignableFrom(m.getReturnType()) && !List.class.isAssignableFrom(m.getReturnType()))
                continue;
            Object value;
            try {
                value = m.invoke(n);
            } catch (Exception e) {
                continue;
            }
            if (value instanceof Node2) {
                if (((Node2) value).getParent() == n)
                    find((Node2) value, line, col, best);
            } else if (value instanceof List) {
                for (Object o : (List) value) {
                    if (o instanceof Node2 && ((Node2) o).getParent() == n)
                        find((Node2) o, line, col, best);
                }
            }
        }
    }
}
