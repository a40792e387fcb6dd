package unnamed;

import java.util.List;

/**
 * One declaration holds a list of variables together with a single init expression, one annotation
 * list and one varargs flag.
 */
public final class VariableDecl extends AstNode {

    private List annotations;
    private boolean varargs;
    private Expression init;
    private List variables;

    public VariableDecl() {
    }

    /**
     * The decls parameter ends up in variables. varargs is the only field that is not passed to
     * adoptChild or adoptChildren.
     */
    public VariableDecl(int line1, int col1, int line2, int col2, List anns, boolean varargs, Expression init, List decls) {
        super(line1, col1, line2, col2);
        setAnnotations(anns);
        setVarargs(varargs);
        setInit(init);
        setVariables(decls);
    }

    @Override
    public Object evaluate(ValueVisitor v, Object arg) {
        return v.visit(this, arg);
    }

    @Override
    public void accept(VoidVisitor v, Object arg) {
        v.visit(this, arg);
    }

    public List getVariables() {
        return variables;
    }

    public Expression getInit() {
        return init;
    }

    public List getAnnotations() {
        return annotations;
    }

    public boolean isVarargs() {
        return varargs;
    }

    public void setVariables(List variables) {
        this.variables = variables;
        adoptChildren(this.variables);
    }

    public void setInit(Expression init) {
        this.init = init;
        adoptChild(this.init);
    }

    public void setVarargs(boolean varargs) {
        this.varargs = varargs;
    }

    public void setAnnotations(List annotations) {
        this.annotations = annotations;
        adoptChildren(this.annotations);
    }
}
