package unnamed;

/**
 * Super expression with an optional class name.
 */
public final class WrapperNode2 extends Expression
{
    private Expression className;

    public WrapperNode2() {
    }

    public WrapperNode2(int startLine,int startOffset,int endLine,int endOffset,Expression className) {
        super(startLine,startOffset,endLine,endOffset);
        setClassName(className);
    }

    @Override
    public Object evaluate(ValueVisitor visitor,Object data) {
        return visitor.visit(this,data);
    }

    @Override
    public void accept(VoidVisitor visitor,Object data) {
        visitor.visit(this,data);
    }

    public Expression getClassName() {
        return className;
    }

    /**
     * Adopts the new class name, so the constructor and later replacement behave the same.
     */
    public void setClassName(Expression className) {
        this.className = className;
        adoptChild(this.className);
    }

}
