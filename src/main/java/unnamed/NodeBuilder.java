/*
 * Builds a ParseNode tree from scope and token events. openScope appends a pooled labelled node
 * under the current one and moves down into it, closeScope climbs back to the parent, and addToken
 * appends a leaf, skipping tokens of kind 0.
 */
package unnamed;

public class NodeBuilder implements ScopeListener {
    private ParseNode current;
    public ParseNode       root;
    public final String      rootName;
    int depth = 0;

    public NodeBuilder(String name) {
        current = new ParseNode("");
        rootName = name;
        root = current;
    }

    @Override
	public void openScope(String label) {
        ++depth;
        ParseNode node = TreeUtil.pool().obtain(label);
        current.addChild(node);
        current = node;
    }

    @Override
	public void closeScope(String label) {
        --depth;
        current = current.parent;
    }

    @Override
	public void addToken(Range n) {
        if( n.kind == 0)
        	return;
        ParseNode pn = TreeUtil.pool().obtain(n);
        current.addChild(pn);
    }
}
