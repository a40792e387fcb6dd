/*
 * Statement node wrapping one Expression, which its setter stores and passes to adoptChild; the
 * visitor methods dispatch on this class.
 */
package unnamed;

public final class ExpressionStatement extends AstNode {

    private Expression expression;

    public ExpressionStatement() {
    }

    public ExpressionStatement(int line1, int col1, int line2, int col2, Expression expression) {
        super(line1, col1, line2, col2);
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

    public Expression getExpression() {
        return expression;
    }

    /**
     * The constructor calls this setter too, so a child given at construction and one set later
     * are adopted the same way.
     */
    public void setExpression(Expression expression) {
        this.expression = expression;
        adoptChild(this.expression);
    }
}
