package unnamed;

/**
 * Node holding a name and a referent expression.
 */
public final class ReferenceNode extends Node2
{
    private String name;
    private Expression referent;

    /**
     * Leaves name and referent null.
     */
    public ReferenceNode() {
    }

    public ReferenceNode(int startLine,int startOffset,int endLine,int endOffset,String name,Expression referent) {
        super(startLine,startOffset,endLine,endOffset);
        setName(name);
        setReferent(referent);
    }

    @Override
    public Object evaluate(ValueVisitor visitor,Object data) {
        return visitor.visit(this,data);
    }

    @Override
    public void accept(VoidVisitor visitor,Object data) {
        visitor.visit(this,data);
    }

    public String getName() {
        return name;
    }

    public Expression getReferent() {
        return referent;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Adopts the new referent as a child; setName does no adoption.
     */
    public void setReferent(Expression referent) {
        this.referent = referent;
        adoptChild(this.referent);
    }

}
