/*
 * Node with two Expression children, check and message. Each setter stores its child and then
 * passes it to adoptChild, and evaluate and accept hand the node to the visitor.
 */
package unnamed;

/**
 * Holds the check and the message expressions of an assert statement.
 */
public final class BinaryExpr extends AstNode {

    private Expression check;
    private Expression message;

    public BinaryExpr() {
    }

    /**
     * The constructor goes through the setters, check before message, so both children are adopted
     * the same way as when they are replaced later.
     */
    public BinaryExpr(int line1, int col1, int line2, int col2, Expression check, Expression message) {
        super(line1, col1, line2, col2);
        setCheck(check);
        setMessage(message);
    }

    @Override
    public Object evaluate(ValueVisitor v, Object arg) {
        return v.visit(this, arg);
    }

    @Override
    public void accept(VoidVisitor v, Object arg) {
        v.visit(this, arg);
    }

    public Expression getCheck() {
        return check;
    }

    public Expression getMessage() {
        return message;
    }

    public void setCheck(Expression check) {
        this.check = check;
        adoptChild(this.check);
    }

    public void setMessage(Expression message) {
        this.message = message;
        adoptChild(this.message);
    }
}
