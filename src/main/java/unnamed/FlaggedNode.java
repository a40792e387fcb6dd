package unnamed;

/**
 * Initializer block with a static flag. The no-argument constructor leaves the block null and
 * static false.
 */
public final class FlaggedNode extends ExpressionNode {
    private ArrayInit block;
    private boolean isStatic;

    public FlaggedNode() {
    }

    public FlaggedNode(int startLine, int startCol, int endLine, int endCol, LabelNode context, boolean isStatic, ArrayInit block) {
        super (startLine, startCol, endLine, endCol, null, context);

        setStatic(isStatic);
        setBlock(block);
    }


    @Override
    public Object evaluate(ValueVisitor v, Object arg) {
        return v.visit(this, arg);
    }


    @Override
    public void accept (VoidVisitor v, Object arg) {
        v.visit(this, arg);
    }

    public ArrayInit getBlock() {
        return block;
    }

    public boolean isStatic() {
        return isStatic;
    }

    /**
     * Always passes the new value to adoptChild, so the constructor and later calls take the same
     * path.
     */
    public void setBlock(ArrayInit block) {
        this.block = block;
        adoptChild (this.block);
    }

    public void setStatic(boolean isStatic) {
        this.isStatic = isStatic;
    }
}
