/*
 * One parsed markup piece: its text, start offset, kind and child nodes.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class MarkupNode {
    public final int         offset;
    public final String      text;
    public final MarkupKind  kind;
    public final List        children = new ArrayList();

    public MarkupNode(String text, int offset, MarkupKind kind, List children) {
        this.text = text;
        this.offset = offset;
        this.kind = kind;
        // Copies the given children into the node's own list, so later changes to the caller's
        // list do not reach this node.
        this.children.addAll(children);
    }

    public final String toString() {
        StringBuilder b = new StringBuilder();
        // Each node's text starts with a newline, so printed child lists show one node per line.
        b.append("\n " + kind + ": \"" + text + "\" with " + children);
        return b.toString();
    }
}
