package unnamed;

/**
 * Node with an expanded flag and attached data. The no-argument constructor leaves data null and
 * expanded false.
 */
public final class FlaggedNode extends BaseNode {
    private NodeData data;
    private boolean expanded;

    public FlaggedNode() {
    }

    public FlaggedNode(int startLine, int startCol, int endLine, int endCol, NodeContext context, boolean expanded, NodeData data) {
        super (startLine, startCol, endLine, endCol, null, context);

        setExpanded(expanded);
        setData(data);
    }


    @Override
    public Object accept (ValueVisitor v, Object arg) {
        return v.visit(this, arg);
    }


    @Override
    public void accept (VoidVisitor v, Object arg) {
        v.visit(this, arg);
    }

    public NodeData getData() {
        return data;
    }

    public boolean isExpanded() {
        return expanded;
    }

    /**
     * Always passes the new value to attachData, so the constructor and later calls take the same
     * path.
     */
    public void setData(NodeData data) {
        this.data = data;
        attachData (this.data);
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
