package unnamed;

/**
 * label is fixed at construction with no setter; the no-argument constructor leaves it null.
 */
public final class Identifier extends AstNode {

    private String label;

    public Identifier() {
    }

    public Identifier(int line1, int col1, int line2, int col2, String label) {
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
