/*
 * Every constructor argument goes through its setter, so scope, type and the three lists are all
 * adopted as children of this node; getters return the stored references and visitors dispatch
 * through their matching overloads.
 */
package unnamed;

import java.util.List;

/**
 * Object creation with a scope, a ClassNode2 type, and type-argument, argument and anonymous class body lists.
 */
public final class OperationNode extends Expression
{
    private Expression scope;

    /**
     * The created type is held as a ClassNode2 rather than a general Expression.
     */
    private ClassNode2 type;

    private List typeArguments;

    private List args;

    private List anonymousClassBody;

    /**
     * Leaves every part null; set parts through the setters so they are adopted.
     */
    public OperationNode() {
    }

    public OperationNode(int startLine,int startOffset,int endLine,int endOffset,Expression scope,
            ClassNode2 type,List typeArguments,List args,List anonymousClassBody) {
        super(startLine,startOffset,endLine,endOffset);
        setScope(scope);
        setType(type);
        setTypeArguments(typeArguments);
        setArgs(args);
        setAnonymousClassBody(anonymousClassBody);
    }

    @Override
    public Object evaluate(ValueVisitor visitor,Object data) {
        return visitor.visit(this,data);
    }

    @Override
    public void accept(VoidVisitor visitor,Object data) {
        visitor.visit(this,data);
    }

    public List getAnonymousClassBody() {
        return anonymousClassBody;
    }

    public List getArgs() {
        return args;
    }

    public Expression getScope() {
        return scope;
    }

    public ClassNode2 getType() {
        return type;
    }

    public List getTypeArguments() {
        return typeArguments;
    }

    /**
     * Each setter stores the new value before adopting it, so a later replacement also becomes a
     * child; nothing here detaches the old part.
     */
    public void setAnonymousClassBody(List anonymousClassBody) {
        this.anonymousClassBody = anonymousClassBody;
        adoptChildren(this.anonymousClassBody);
    }

    public void setArgs(List args) {
        this.args = args;
        adoptChildren(this.args);
    }

    public void setScope(Expression scope) {
        this.scope = scope;
        adoptChild(this.scope);
    }

    public void setType(ClassNode2 type) {
        this.type = type;
        adoptChild(this.type);
    }

    public void setTypeArguments(List typeArguments) {
        this.typeArguments = typeArguments;
        adoptChildren(this.typeArguments);
    }

}
