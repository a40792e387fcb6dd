package unnamed;

import java.util.List;

/**
 * Explicit constructor invocation (this(...) or super(...)): a list of arguments together with a
 * single scope expression, one type-argument list and one this flag.
 */
public final class VariableDecl extends AstNode {

    private List typeArguments;
    private boolean isThis;
    private Expression expression;
    private List arguments;

    public VariableDecl() {
    }

    /**
     * isThis is the only field that is not passed to
     * adoptChild or adoptChildren.
     */
    public VariableDecl(int line1, int col1, int line2, int col2, List typeArguments, boolean isThis, Expression expression, List arguments) {
        super(line1, col1, line2, col2);
        setTypeArguments(typeArguments);
        setThis(isThis);
        setExpression(expression);
        setArguments(arguments);
    }

    @Override
    public Object evaluate(ValueVisitor v, Object arg) {
        return v.visit(this, arg);
    }

    @Override
    public void accept(VoidVisitor v, Object arg) {
        v.visit(this, arg);
    }

    public List getArguments() {
        return arguments;
    }

    public Expression getExpression() {
        return expression;
    }

    public List getTypeArguments() {
        return typeArguments;
    }

    public boolean isThis() {
        return isThis;
    }

    public void setArguments(List arguments) {
        this.arguments = arguments;
        adoptChildren(this.arguments);
    }

    public void setExpression(Expression expression) {
        this.expression = expression;
        adoptChild(this.expression);
    }

    public void setThis(boolean isThis) {
        this.isThis = isThis;
    }

    public void setTypeArguments(List typeArguments) {
        this.typeArguments = typeArguments;
        adoptChildren(this.typeArguments);
    }
}
