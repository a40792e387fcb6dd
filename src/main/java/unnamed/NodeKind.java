package unnamed;

import java.util.List;

/**
 * Array initializer expression: the values between braces, as in {1, 2, 3}.
 */
public final class NodeKind extends Expression {

    private List values;

    public NodeKind() {
    }

    public NodeKind(int startLine, int startColumn, int endLine, int endColumn, List values) {
        super(startLine, startColumn, endLine, endColumn);
        setValues(values);
    }

    @Override
    public Object evaluate(ValueVisitor v, Object arg) {
        return v.visit(this, arg);
    }

    @Override
    public void accept(VoidVisitor v, Object arg) {
        v.visit(this, arg);
    }

    public List getValues() {
        return values;
    }

    public void setValues(List values) {
        this.values = values;
        adoptChildren(this.values);
    }
}
