/*
 * Node with three children: a CallExpr variable, an Expression iterable and an AstNode body. Each
 * is stored and adopted through its own setter, getters return them unchanged, and the visitor
 * methods dispatch on this class.
 */
package unnamed;

/**
 * For-each statement: a CallExpr variable, an iterable expression and a body.
 */
public final class IndexedCall extends AstNode {

    private CallExpr variable;
    private Expression iterable;
    private AstNode body;

    public IndexedCall() {
    }

    /**
     * Variable, iterable and body are adopted in that order.
     */
    public IndexedCall(int line1, int col1, int line2, int col2, CallExpr variable, Expression iterable, AstNode body) {
        super(line1, col1, line2, col2);
        setVariable(variable);
        setIterable(iterable);
        setBody(body);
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

    public Expression getIterable() {
        return iterable;
    }

    public CallExpr getVariable() {
        return variable;
    }

    public void setBody(AstNode body) {
        this.body = body;
        adoptChild(this.body);
    }

    public void setIterable(Expression iterable) {
        this.iterable = iterable;
        adoptChild(this.iterable);
    }

    /**
     * The parameter type is CallExpr rather than Expression, so only that node class can fill the
     * variable slot.
     */
    public void setVariable(CallExpr variable) {
        this.variable = variable;
        adoptChild(this.variable);
    }
}
