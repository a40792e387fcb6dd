/*
 * Method call node with a scope, type arguments and a name held as an ArchiveSource. The scope and
 * the type-argument list are adopted as children through their setters. The name is either wrapped
 * from a String or stored as given.
 */
package unnamed;

import java.util.List;

public final class MethodCallExpr extends Expression {

    private Expression scope;

    private List typeArguments;

    private ArchiveSource name;

    public MethodCallExpr() {
    }

    /**
     * The String name goes through setName(String), which wraps it in a new ArchiveSource.
     */
    public MethodCallExpr(int startOffset, int startLine, int endLine, int endOffset, Expression scope, List typeArguments, String name) {
        super(startOffset, startLine, endLine, endOffset);
        setScope(scope);
        setTypeArguments(typeArguments);
        setName(name);
    }

    @Override
    public Object evaluate(ValueVisitor valueVisitor, Object obj) {
        return valueVisitor.visit(this, obj);
    }

    @Override
    public void accept(VoidVisitor visitor, Object obj) {
        visitor.visit(this, obj);
    }

    public String getName() {
        // If no name was ever set, as after the no-argument constructor, this throws
        // NullPointerException.
        return name.getText();
    }

    public Expression getScope() {
        return scope;
    }

    public List getTypeArguments() {
        return typeArguments;
    }

    public void setName(String name2) {
        name = new ArchiveSource(name2);
    }

    /**
     * The object is stored as is and is not passed to adoptChild, unlike scope and type arguments.
     */
    public void setName(ArchiveSource index) {
        name = index;
    }

    public void setScope(Expression scope2) {
        scope = scope2;
        adoptChild(scope);
    }

    public void setTypeArguments(List list) {
        typeArguments = list;
        // The same list reference is stored, so later changes to it by the caller show up here,
        // and all its elements are handed to adoptChildren.
        adoptChildren(typeArguments);
    }
}
