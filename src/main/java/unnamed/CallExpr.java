package unnamed;

import java.util.List;

/**
 * Call node with a target, an argument list and a type-argument list. The lists are raw, so their
 * element types are not checked here.
 */
public final class CallExpr extends Expression {

    /**
     * flags is stored and returned as given; this class gives its bits no meaning.
     */
    private int flags;
    private List arguments;
    private ExprNode target;
    private List typeArguments;

    public CallExpr() {
    }

    /**
     * Setters are used instead of field writes so the target and both lists go through adoptChild
     * or adoptChildren.
     */
    public CallExpr(int line1, int col1, int line2, int col2, int flags, List arguments, ExprNode target, List typeArguments) {
        super(line1, col1, line2, col2);
        setFlags(flags);
        setArguments(arguments);
        setTarget(target);
        setTypeArguments(typeArguments);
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

    public int getFlags() {
        return flags;
    }

    public ExprNode getTarget() {
        return target;
    }

    public List getTypeArguments() {
        return typeArguments;
    }

    public void setArguments(List arguments) {
        this.arguments = arguments;
        adoptChildren(this.arguments);
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public void setTarget(ExprNode target) {
        this.target = target;
        adoptChild(this.target);
    }

    public void setTypeArguments(List typeArguments) {
        this.typeArguments = typeArguments;
        adoptChildren(this.typeArguments);
    }
}
