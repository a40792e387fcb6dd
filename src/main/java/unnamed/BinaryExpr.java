package unnamed;

/**
 * Holds two operand expressions and no operator field.
 */
public final class BinaryExpr extends AstNode {

    private Expression left;
    private Expression right;

    public BinaryExpr() {
    }

    /**
     * Each side is set through its setter so that it is passed to adoptChild.
     */
    public BinaryExpr(int line1, int col1, int line2, int col2, Expression left, Expression right) {
        super(line1, col1, line2, col2);
        setLeft(left);
        setRight(right);
    }

    @Override
    public Object evaluate(ValueVisitor v, Object arg) {
        return v.visit(this, arg);
    }

    @Override
    public void accept(VoidVisitor v, Object arg) {
        v.visit(this, arg);
    }

    public Expression getLeft() {
        return left;
    }

    public Expression getRight() {
        return right;
    }

    public void setLeft(Expression left) {
        this.left = left;
        adoptChild(this.left);
    }

    public void setRight(Expression right) {
        this.right = right;
        adoptChild(this.right);
    }
}
