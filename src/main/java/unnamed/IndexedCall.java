package unnamed;

/**
 * Pairs a CallExpr with an index expression and a fallback node.
 */
public final class IndexedCall extends AstNode {

    private CallExpr call;
    private Expression index;
    private AstNode fallback;

    public IndexedCall() {
    }

    /**
     * The thenExpr parameter is stored as fallback. Call, index and fallback are adopted in that
     * order.
     */
    public IndexedCall(int line1, int col1, int line2, int col2, CallExpr call, Expression index, AstNode thenExpr) {
        super(line1, col1, line2, col2);
        setCall(call);
        setIndex(index);
        setFallback(thenExpr);
    }

    @Override
    public Object evaluate(ValueVisitor v, Object arg) {
        return v.visit(this, arg);
    }

    @Override
    public void accept(VoidVisitor v, Object arg) {
        v.visit(this, arg);
    }

    public AstNode getFallback() {
        return fallback;
    }

    public Expression getIndex() {
        return index;
    }

    public CallExpr getCall() {
        return call;
    }

    public void setFallback(AstNode fallback) {
        this.fallback = fallback;
        adoptChild(this.fallback);
    }

    public void setIndex(Expression index) {
        this.index = index;
        adoptChild(this.index);
    }

    public void setCall(CallExpr call) {
        this.call = call;
        adoptChild(this.call);
    }
}
