package unnamed;

/**
 * The target type is an AttributeNode and the operand an Expression. Both are adopted through
 * their setters, type first.
 */
public final class CastExpr extends Node2 {

    private AttributeNode type;
    private Expression expression;

    public CastExpr() {

    }

    public CastExpr(int line1, int col1, int line2, int col2, AttributeNode type, Expression expression) {
        super(line1, col1, line2, col2);
        setType(type);
        setExpression(expression);
    }

    @Override
    public Object evaluate(ValueVisitor v, Object arg) {
        return v.visit(this, arg);
    }

    @Override
    public void accept(VoidVisitor v, Object arg) {
        v.visit(this, arg);
    }

    public AttributeNode getType() {
        return type;
    }

    public Expression getExpression() {
        return expression;
    }

    public void setType(AttributeNode type) {
        this.type = type;
        adoptChild(this.type);
    }

    public void setExpression(Expression expression) {
        this.expression = expression;
        adoptChild(this.expression);
    }
}
