/*
 * Leaf statement node that carries only a source span, so there is no child to adopt when it is
 * passed to a visitor.
 */
package unnamed;

public final class EmptyStatement extends AstNode {

    public EmptyStatement() {
    }

    public EmptyStatement(int line1, int col1, int line2, int col2) {
        super(line1, col1, line2, col2);
    }

    @Override
    public Object evaluate(ValueVisitor v, Object arg) {
        return v.visit(this, arg);
    }

    @Override
    public void accept(VoidVisitor v, Object arg) {
        v.visit(this, arg);
    }
}
