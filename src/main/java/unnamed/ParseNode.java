/*
 * A node of the raw parse tree: either a labelled inner node built from text or a leaf that wraps
 * a token. Children are kept in order, and addChild sets their parent links.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ParseNode {
    Range token = null;
    String text = null;
    public final List        children = new ArrayList(1);
    public ParseNode       parent = null;

    ParseNode(Range token) {
        this.token = token;
    }

    ParseNode(String text) {
        this.text = text;
    }

    @Override
	public String toString() {
        if (text != null)
            return text;
        // Leaf nodes have no text, so their token's text is shown.
        return token.text;
    }

    public void addChild(ParseNode child) {
        children.add(child);
        child.parent = this;
    }

    public void detach() {
        // Requires a parent; called on a root node, this line throws.
        parent.children.remove(this);
        parent = null;
    }

    public int childCount() {
        return children.size();
    }

    public int getKind() {
        // Label nodes carry no token and report -1.
        if (token == null)
            return -1;
        return token.kind;
    }

    public ParseNode childAt(int i) {
        return (ParseNode) children.get(i);
    }

    public ParseNode nextSibling() {
        if( parent == null)
        	return null;
        int i = parent.children.indexOf(this)+1;
        if( i >= parent.children.size())
        	return null;
        return (ParseNode) parent.children.get(i);
    }

    public int indexOfChild(ParseNode n) {
        return children.indexOf(n);
    }

    public void recycle() {
        // Children are not recycled, only dropped from the list, before this node returns to the
        // pool.
        children.clear();
        parent = null;
        text = null;
        token = null;
        TreeUtil.pool().release(this);
    }
}
