package unnamed;

import java.util.List;

/**
 * Block holding a raw list of statements. setStatements passes the whole list to adoptChildren,
 * so replace the list through it.
 */
public final class ArrayInit extends AstNode {

    private List statements;

    public ArrayInit() {
    }

    public ArrayInit(int line1, int col1, int line2, int col2, List statements) {
        super(line1, col1, line2, col2);
        setStatements(statements);
    }

    @Override
    public Object evaluate(ValueVisitor v, Object arg) {
        return v.visit(this, arg);
    }

    @Override
    public void accept(VoidVisitor v, Object arg) {
        v.visit(this, arg);
    }

    public List getStatements() {
        return statements;
    }

    public void setStatements(List statements) {
        this.statements = statements;
        adoptChildren(this.statements);
    }
}
