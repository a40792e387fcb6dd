/*
 * Node with a condition and a single body, both adopted through their setters; it holds no else
 * branch.
 */
package unnamed;

public final class IfStatement extends AstNode {

    private AstNode body;
    private Expression condition;

    public IfStatement() {
    }

    /**
     * The thenExpr argument becomes the body, and the body is adopted before the condition.
     */
    public IfStatement(int line1, int col1, int line2, int col2, AstNode thenExpr, Expression condition) {
        super(line1, col1, line2, col2);
        setBody(thenExpr);
        setCondition(condition);
    }

    @Override
    public Object evaluate(ValueVisitor v, Object arg) {
        return v.visit(this, arg);
    }

    @Override
    public void accept(VoidVisitor v, Object arg) {
        v.visit(this, arg);
    }

    public AstNode getBody() {
        return body;
    }

    public Expression getCondition() {
        return condition;
    }

    /**
     * Replace either child through its setter rather than by a field write, so that adoptChild is
     * reached.
     */
    public void setBody(AstNode body) {
        this.body = body;
        adoptChild(this.body);
    }

    public void setCondition(Expression condition) {
        this.condition = condition;
        adoptChild(this.condition);
    }
}
