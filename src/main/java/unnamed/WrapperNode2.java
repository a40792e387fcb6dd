package unnamed;

/**
 * Expression wrapping one inner expression.
 */
public final class WrapperNode2 extends Expression
{
    private Expression inner;

    public WrapperNode2() {
    }

    public WrapperNode2(int startLine,int startOffset,int endLine,int endOffset,Expression inner) {
        super(startLine,startOffset,endLine,endOffset);
        setInner(inner);
    }

    @Override
    public Object evaluate(ValueVisitor visitor,Object data) {
        return visitor.visit(this,data);
    }

    @Override
    public void accept(VoidVisitor visitor,Object data) {
        visitor.visit(this,data);
    }

    public Expression getInner() {
        return inner;
    }

    /**
     * Adopts the new inner expression, so the constructor and later replacement behave the same.
     */
    public void setInner(Expression inner) {
        this.inner = inner;
        adoptChild(this.inner);
    }

}
