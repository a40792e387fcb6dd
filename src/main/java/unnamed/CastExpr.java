/*
 * Node2 subclass pairing an AttributeNode with an Expression. evaluate returns the ValueVisitor's
 * result, while accept runs the VoidVisitor only for its side effects.
 */
package unnamed;

/**
 * The id is an AttributeNode and the initializer an Expression. Both are adopted through
 * their setters, id first.
 */
public final class CastExpr extends Node2 {

    private AttributeNode id;
    private Expression init;

    public CastExpr() {

    }

    public CastExpr(int line1, int col1, int line2, int col2, AttributeNode id, Expression init) {
        super(line1, col1, line2, col2);
        setId(id);
        setInit(init);
    }

    @Override
    public Object evaluate(ValueVisitor v, Object arg) {
        return v.visit(this, arg);
    }

    @Override
    public void accept(VoidVisitor v, Object arg) {
        v.visit(this, arg);
    }

    public AttributeNode getId() {
        return id;
    }

    public Expression getInit() {
        return init;
    }

    /**
     * Later replacement of id or init should also go through these setters, since a plain field
     * write would skip adoptChild.
     */
    public void setId(AttributeNode id) {
        this.id = id;
        adoptChild(this.id);
    }

    public void setInit(Expression init) {
        this.init = init;
        adoptChild(this.init);
    }
}
