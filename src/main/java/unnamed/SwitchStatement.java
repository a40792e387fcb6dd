package unnamed;

import java.util.List;

/**
 * For statement: keeps init and update as two separate raw lists plus a compare expression and one
 * body; nothing in this class keeps the two lists aligned.
 */
public final class SwitchStatement extends AstNode {

    private List init;
    private Expression compare;
    private List update;
    private AstNode body;

    public SwitchStatement() {
    }

    public SwitchStatement(int line1, int col1, int line2, int col2, List init, Expression compare, List update, AstNode body) {
        super(line1, col1, line2, col2);
        // The compare is set before the init, which differs from the parameter order. Every
        // child goes through its setter so that it is adopted.
        setCompare(compare);
        setInit(init);
        setUpdate(update);
        setBody(body);
    }

    @Override
    public Object evaluate(ValueVisitor v, Object arg) {
        return v.visit(this, arg);
    }

    @Override
    public void accept(VoidVisitor v, Object arg) {
        v.visit(this, arg);
    }

    public AstNode getBody() {
        return body;
    }

    public Expression getCompare() {
        return compare;
    }

    public List getInit() {
        return init;
    }

    public List getUpdate() {
        return update;
    }

    public void setBody(AstNode body) {
        this.body = body;
        adoptChild(this.body);
    }

    public void setCompare(Expression compare) {
        this.compare = compare;
        adoptChild(this.compare);
    }

    public void setInit(List init) {
        this.init = init;
        adoptChildren(this.init);
    }

    public void setUpdate(List update) {
        this.update = update;
        adoptChildren(this.update);
    }
}
