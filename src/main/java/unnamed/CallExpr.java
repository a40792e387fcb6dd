package unnamed;

import java.util.List;

/**
 * Variable declaration expression with modifiers, annotations, a type and variable declarators. The
 * lists are raw, so their element types are not checked here.
 */
public final class CallExpr extends Expression {

    /**
     * modifiers is stored and returned as given; this class gives its bits no meaning.
     */
    private int modifiers;
    private List annotations;
    private ExprNode type;
    private List variables;

    public CallExpr() {
    }

    /**
     * Setters are used instead of field writes so the type and both lists go through adoptChild
     * or adoptChildren.
     */
    public CallExpr(int line1, int col1, int line2, int col2, int modifiers, List annotations, ExprNode type, List variables) {
        super(line1, col1, line2, col2);
        setModifiers(modifiers);
        setAnnotations(annotations);
        setType(type);
        setVariables(variables);
    }

    @Override
    public Object evaluate(ValueVisitor v, Object arg) {
        return v.visit(this, arg);
    }

    @Override
    public void accept(VoidVisitor v, Object arg) {
        v.visit(this, arg);
    }

    public List getAnnotations() {
        return annotations;
    }

    public int getModifiers() {
        return modifiers;
    }

    public ExprNode getType() {
        return type;
    }

    public List getVariables() {
        return variables;
    }

    public void setAnnotations(List annotations) {
        this.annotations = annotations;
        adoptChildren(this.annotations);
    }

    public void setModifiers(int modifiers) {
        this.modifiers = modifiers;
    }

    public void setType(ExprNode type) {
        this.type = type;
        adoptChild(this.type);
    }

    public void setVariables(List variables) {
        this.variables = variables;
        adoptChildren(this.variables);
    }
}
