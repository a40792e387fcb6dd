package unnamed;

/**
 * Annotation with a name and a single member value.
 */
public final class BindingNode extends ModelBase
{
    private Expression memberValue;

    public BindingNode() {
    }

    /**
     * The name is set through the ModelBase setter; the value is adopted by setMemberValue.
     */
    public BindingNode(int startLine,int startOffset,int endLine,int endOffset,ArchiveSource name,
            Expression memberValue) {
        super(startLine,startOffset,endLine,endOffset);
        setName(name);
        setMemberValue(memberValue);
    }

    @Override
    public Object evaluate(ValueVisitor visitor,Object data) {
        return visitor.visit(this,data);
    }

    @Override
    public void accept(VoidVisitor visitor,Object data) {
        visitor.visit(this,data);
    }

    public Expression getMemberValue() {
        return memberValue;
    }

    /**
     * Replacing the value adopts the new one.
     */
    public void setMemberValue(Expression memberValue) {
        this.memberValue = memberValue;
        adoptChild(this.memberValue);
    }

}
