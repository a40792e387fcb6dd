package unnamed;

/**
 * Model-based node binding one expression value.
 */
public final class BindingNode extends ModelBase
{
    private Expression value;

    public BindingNode() {
    }

    /**
     * The model is set through the ModelBase setter; the value is adopted by setValue.
     */
    public BindingNode(int startLine,int startOffset,int endLine,int endOffset,ArchiveSource model,
            Expression value) {
        super(startLine,startOffset,endLine,endOffset);
        setModel(model);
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

    public Expression getValue() {
        return value;
    }

    /**
     * Replacing the value adopts the new one.
     */
    public void setValue(Expression value) {
        this.value = value;
        adoptChild(this.value);
    }

}
