/*
 * Wraps one inner expression. setInner stores it and adopts it as a child, and the constructor
 * goes through setInner so built nodes are adopted the same way.
 */
package unnamed;

public final class ParenExpr extends Expression {

    private Expression inner;

    public ParenExpr() {
    }

    public ParenExpr(int startOffset, int startLine, int endLine, int endOffset, Expression inner) {
        super(startOffset, startLine, endLine, endOffset);
        setInner(inner);
    }

    @Override
    public Object evaluate(ValueVisitor valueVisitor, Object obj) {
        return valueVisitor.visit(this, obj);
    }

    @Override
    public void accept(VoidVisitor visitor, Object obj) {
        visitor.visit(this, obj);
    }

    public Expression getInner() {
        return inner;
    }

    public void setInner(Expression inner) {
        this.inner = inner;
        adoptChild(this.inner);
    }
}
