package unnamed;

/**
 * Expression with a single inner operand.
 */
public final class UnaryNode2 extends Expression
{
    private Expression inner;

    public UnaryNode2() {
    }

    public UnaryNode2(int startLine,int startOffset,int endLine,int endOffset,Expression inner) {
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
     * Adopts the new operand, so the constructor and later replacement behave the same.
     */
    public void setInner(Expression inner) {
        this.inner = inner;
        adoptChild(this.inner);
    }

}
