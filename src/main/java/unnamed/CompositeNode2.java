package unnamed;

import java.util.List;

/**
 * Method call with a scope, type-argument and argument lists, and a name.
 */
public final class CompositeNode2 extends Expression
{
    private Expression scope;

    private List typeArguments;

    private ArchiveSource nameNode;

    private List args;

    public CompositeNode2() {
    }

    /**
     * Goes through the setters so scope, type arguments and arguments are adopted.
     */
    public CompositeNode2(int startLine,int startOffset,int endLine,int endOffset,Expression scope,List typeArguments,
            String name,List args) {
        super(startLine,startOffset,endLine,endOffset);
        setScope(scope);
        setTypeArguments(typeArguments);
        setName(name);
        setArgs(args);
    }

    @Override
    public Object evaluate(ValueVisitor visitor,Object data) {
        return visitor.visit(this,data);
    }

    @Override
    public void accept(VoidVisitor visitor,Object data) {
        visitor.visit(this,data);
    }

    public List getArgs() {
        return args;
    }

    /**
     * Throws NullPointerException when no name was set, as after the no-arg constructor.
     */
    public String getName() {
        return nameNode.getText();
    }

    public Expression getScope() {
        return scope;
    }

    public List getTypeArguments() {
        return typeArguments;
    }

    public void setArgs(List args) {
        this.args = args;
        adoptChildren(this.args);
    }

    public void setName(String name) {
        // Wraps the text in a new ArchiveSource. The name is never adopted, unlike the other
        // parts, and setNameNode does not adopt either.
        this.nameNode = new ArchiveSource(name);
    }

    public void setNameNode(ArchiveSource nameNode) {
        this.nameNode = nameNode;
    }

    public void setScope(Expression scope) {
        this.scope = scope;
        adoptChild(this.scope);
    }

    public void setTypeArguments(List typeArguments) {
        this.typeArguments = typeArguments;
        adoptChildren(this.typeArguments);
    }

}
