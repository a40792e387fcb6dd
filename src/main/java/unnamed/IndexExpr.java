package unnamed;

public final class IndexExpr extends Expression {

    private Expression expression;

    /**
     * Typed ExprNode, not Expression, yet setType passes it to adoptChild just like the expression.
     */
    private ExprNode type;

    public IndexExpr() {
    }

    /**
     * The expression is set before the type. Both go through their setters so adoptChild runs for
     * each.
     */
    public IndexExpr(int startOffset, int startLine, int endLine, int endOffset, Expression expression, ExprNode type) {
        super(startOffset, startLine, endLine, endOffset);
        setExpression(expression);
        setType(type);
    }

    @Override
    public Object evaluate(ValueVisitor valueVisitor, Object obj) {
        return valueVisitor.visit(this, obj);
    }

    @Override
    public void accept(VoidVisitor visitor, Object obj) {
        visitor.visit(this, obj);
    }

    public Expression getExpression() {
        return expression;
    }

    public ExprNode getType() {
        return type;
    }

    public void setExpression(Expression expression2) {
        expression = expression2;
        adoptChild(expression);
    }

    public void setType(ExprNode type2) {
        type = type2;
        adoptChild(type);
    }
}
