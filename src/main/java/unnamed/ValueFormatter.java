package unnamed;

import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;

/** Shows column values split into parts (see ColumnData.splitValues) as a tree. */
final class ValueFormatter {
    private ValueFormatter() {
    }

    /** A scrollable tree of the split values; each node tells how many values lie below it. */
    static JComponent format(Map<String, Object> tree) {
        final DefaultMutableTreeNode root = new DefaultMutableTreeNode();
        final int n = addChildren(root, tree);
        root.setUserObject("values (" + n + ")");
        final JTree t = new JTree(root);
        t.expandRow(0);
        return new JScrollPane(t);
    }

    /** Adds a node per key and returns the number of leaves below. */
    private static int addChildren(DefaultMutableTreeNode node, Map<String, Object> map) {
        int leaves = 0;
        for (Map.Entry<String, Object> e : map.entrySet()) {
            final DefaultMutableTreeNode child = new DefaultMutableTreeNode();
            node.add(child);
            final Map<String, Object> sub = (Map<String, Object>) e.getValue();
            final int n = sub.isEmpty() ? 1 : addChildren(child, sub);
            child.setUserObject(sub.isEmpty() ? e.getKey() : e.getKey() + " (" + n + ")");
            leaves += n;
        }
        return leaves;
    }
}
