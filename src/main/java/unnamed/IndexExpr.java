package unnamed;

public final class IndexExpr extends Expression {

    private Expression target;

    /**
     * Typed ExprNode, not Expression, yet setIndex passes it to adoptChild just like the target.
     */
    private ExprNode index;

    public IndexExpr() {
    }

    /**
     * The target is set before the index. Both go through their setters so adoptChild runs for
     * each.
     */
    public IndexExpr(int startOffset, int startLine, int endLine, int endOffset, Expression target2, ExprNode index2) {
        super(startOffset, startLine, endLine, endOffset);
        setTarget(target2);
        setIndex(index2);
    }

    @Override
    public Object evaluate(ValueVisitor valueVisitor, Object obj) {
        return valueVisitor.visit(this, obj);
    }

    @Override
    public void accept(VoidVisitor visitor, Object obj) {
        visitor.visit(this, obj);
    }

    public Expression getTarget() {
        return target;
    }

    public ExprNode getIndex() {
        return index;
    }

    public void setTarget(Expression expression) {
        target = expression;
        adoptChild(target);
    }

    public void setIndex(ExprNode index2) {
        index = index2;
        adoptChild(index);
    }
}
