package unnamed;

/**
 * Node with an expanded flag and attached data. The no-argument constructor leaves data null and
 * expanded false.
 */
public final class FlaggedNode extends ExpressionNode {
    private ArrayInit data;
    private boolean expanded;

    public FlaggedNode() {
    }

    public FlaggedNode(int startLine, int startCol, int endLine, int endCol, LabelNode context, boolean expanded, ArrayInit data) {
        super (startLine, startCol, endLine, endCol, null, context);

        setExpanded(expanded);
        setData(data);
    }


    @Override
    public Object evaluate(ValueVisitor v, Object arg) {
        return v.visit(this, arg);
    }


    @Override
    public void accept (VoidVisitor v, Object arg) {
        v.visit(this, arg);
    }

    public ArrayInit getData() {
        return data;
    }

    public boolean isExpanded() {
        return expanded;
    }

    /**
     * Always passes the new value to attachData, so the constructor and later calls take the same
     * path.
     */
    public void setData(ArrayInit data) {
        this.data = data;
        adoptChild (this.data);
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
