package unnamed;

/**
 * name is fixed at construction with no setter; the no-argument constructor leaves it null.
 */
public final class Identifier extends AstNode {

    private String name;

    public Identifier() {
    }

    public Identifier(int line1, int col1, int line2, int col2, String name) {
        super(line1, col1, line2, col2);
        this.name = name;
    }

    @Override
    public Object evaluate(ValueVisitor v, Object arg) {
        return v.visit(this, arg);
    }

    @Override
    public void accept(VoidVisitor v, Object arg) {
        v.visit(this, arg);
    }

    public String getName() {
        return name;
    }

}
