package unnamed;

import java.util.List;

/**
 * Keeps cases and labels as two separate raw lists plus one default body; nothing in this class
 * keeps the two lists aligned.
 */
public final class SwitchStatement extends AstNode {

    private List cases;
    private Expression selector;
    private List labels;
    private AstNode defaultBody;

    public SwitchStatement() {
    }

    public SwitchStatement(int line1, int col1, int line2, int col2, List cases, Expression selector, List labels, AstNode defaultBody) {
        super(line1, col1, line2, col2);
        // The selector is set before the cases, which differs from the parameter order. Every
        // child goes through its setter so that it is adopted.
        setSelector(selector);
        setCases(cases);
        setLabels(labels);
        setDefaultBody(defaultBody);
    }

    @Override
    public Object evaluate(ValueVisitor v, Object arg) {
        return v.visit(this, arg);
    }

    @Override
    public void accept(VoidVisitor v, Object arg) {
        v.visit(this, arg);
    }

    public AstNode getDefaultBody() {
        return defaultBody;
    }

    public Expression getSelector() {
        return selector;
    }

    public List getCases() {
        return cases;
    }

    public List getLabels() {
        return labels;
    }

    public void setDefaultBody(AstNode defaultBody) {
        this.defaultBody = defaultBody;
        adoptChild(this.defaultBody);
    }

    public void setSelector(Expression selector) {
        this.selector = selector;
        adoptChild(this.selector);
    }

    public void setCases(List cases) {
        this.cases = cases;
        adoptChildren(this.cases);
    }

    public void setLabels(List labels) {
        this.labels = labels;
        adoptChildren(this.labels);
    }
}
