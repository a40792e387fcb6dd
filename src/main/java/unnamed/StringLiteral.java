package unnamed;

/**
 * label is set only by the constructor; there is no setter, and the no-argument form leaves it
 * null.
 */
public final class StringLiteral extends AstNode {

    private String label;

    public StringLiteral() {
    }

    public StringLiteral(int line1, int col1, int line2, int col2, String label) {
        super(line1, col1, line2, col2);
        this.label = label;
    }

    @Override
    public Object evaluate(ValueVisitor v, Object arg) {
        return v.visit(this, arg);
    }

    @Override
    public void accept(VoidVisitor v, Object arg) {
        v.visit(this, arg);
    }

    public String getLabel() {
        return label;
    }
}
