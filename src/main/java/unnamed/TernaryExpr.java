/*
 * Node with a condition and two branch nodes, each stored and adopted through its own setter.
 */
package unnamed;

public final class TernaryExpr extends AstNode {

    private Expression condition;
    private AstNode elseExpr;
    private AstNode thenExpr;

    public TernaryExpr() {
    }

    /**
     * The constructor takes elseExpr before thenExpr, the reverse of the getter order, so callers
     * must pass the else branch as the sixth argument. The children are adopted in the order
     * condition, else, then.
     */
    public TernaryExpr(int line1, int col1, int line2, int col2, Expression condition, AstNode elseExpr, AstNode thenExpr) {
        super(line1, col1, line2, col2);
        setCondition(condition);
        setElseExpr(elseExpr);
        setThenExpr(thenExpr);
    }

    @Override
    public Object evaluate(ValueVisitor v, Object arg) {
        return v.visit(this, arg);
    }

    @Override
    public void accept(VoidVisitor v, Object arg) {
        v.visit(this, arg);
    }

    public Expression getCondition() {
        return condition;
    }

    public AstNode getThenExpr() {
        return thenExpr;
    }

    public AstNode getElseExpr() {
        return elseExpr;
    }

    public void setCondition(Expression condition) {
        this.condition = condition;
        adoptChild(this.condition);
    }

    /**
     * The branches are typed AstNode, while the condition must be an Expression.
     */
    public void setThenExpr(AstNode thenExpr) {
        this.thenExpr = thenExpr;
        adoptChild(this.thenExpr);
    }

    public void setElseExpr(AstNode elseExpr) {
        this.elseExpr = elseExpr;
        adoptChild(this.elseExpr);
    }
}
