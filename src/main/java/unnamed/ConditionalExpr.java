/*
 * Conditional expression node holding a condition, a then branch and an else branch. Each setter
 * stores its value and passes it to adoptChild, and evaluate and accept hand the node to the
 * visitor overload for this type.
 */
package unnamed;

public final class ConditionalExpr extends Expression {

    private Expression condition;

    private Expression elseExpr;

    private Expression thenExpr;

    public ConditionalExpr() {
    }

    /**
     * The arguments run condition, else, then, not condition, then, else, so callers must pass the
     * else branch before the then branch.
     */
    public ConditionalExpr(int startOffset, int startLine, int endLine, int endOffset, Expression condition, Expression elseExpr, Expression thenExpr) {
        super(startOffset, startLine, endLine, endOffset);
        // The setters are used instead of plain assignment so that each subexpression is adopted
        // as a child.
        setCondition(condition);
        setElseExpr(elseExpr);
        setThenExpr(thenExpr);
    }

    @Override
    public Object evaluate(ValueVisitor valueVisitor, Object obj) {
        return valueVisitor.visit(this, obj);
    }

    @Override
    public void accept(VoidVisitor visitor, Object obj) {
        visitor.visit(this, obj);
    }

    public Expression getCondition() {
        return condition;
    }

    public Expression getThenExpr() {
        return thenExpr;
    }

    public Expression getElseExpr() {
        return elseExpr;
    }

    public void setCondition(Expression expression) {
        condition = expression;
        adoptChild(condition);
    }

    public void setThenExpr(Expression expressionThen) {
        thenExpr = expressionThen;
        adoptChild(thenExpr);
    }

    public void setElseExpr(Expression expressionElse) {
        elseExpr = expressionElse;
        adoptChild(elseExpr);
    }
}
