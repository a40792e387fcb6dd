package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A pool of ParseNode objects, so that the parse trees built after each edit reuse their nodes.
 */
public final class TreeUtil {
    private static final Pool instance = new Pool();

    public static Pool pool() {
        return instance;
    }

    public static final class Pool {
    private final List<ParseNode> free = new ArrayList<ParseNode>();

    public synchronized ParseNode obtain(String label) {
        if (free.isEmpty())
            return new ParseNode(label);
        ParseNode n = free.remove(free.size() - 1);
        n.text = label;
        return n;
    }

    public synchronized ParseNode obtain(Range token) {
        if (free.isEmpty())
            return new ParseNode(token);
        ParseNode n = free.remove(free.size() - 1);
        n.token = token;
        return n;
    }

    /** Takes back a recycled node. */
    public synchronized void release(ParseNode node) {
        if (free.size() < 100000)
            free.add(node);
    }
    }

    /** Recycles a whole tree, children first. */
    public static void release(ParseNode tree) {
        if (tree == null)
            return;
        for (Object c : tree.children.toArray())
            release((ParseNode) c);
        tree.recycle();
    }
}
