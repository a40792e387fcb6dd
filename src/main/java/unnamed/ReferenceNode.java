package unnamed;

/**
 * Member-value pair holding a name and a value expression.
 */
public final class ReferenceNode extends Node2
{
    private String name;
    private Expression value;

    /**
     * Leaves name and value null.
     */
    public ReferenceNode() {
    }

    public ReferenceNode(int startLine,int startOffset,int endLine,int endOffset,String name,Expression value) {
        super(startLine,startOffset,endLine,endOffset);
        setName(name);
        setValue(value);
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

    public Expression getValue() {
        return value;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Adopts the new value as a child; setName does no adoption.
     */
    public void setValue(Expression value) {
        this.value = value;
        adoptChild(this.value);
    }

}
