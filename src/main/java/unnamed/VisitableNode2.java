package unnamed;

/**
 * A {@link Node} accepting visitors
 */
public final class VisitableNode2 extends Node {

    /**
     * Create an empty node
     */
    public VisitableNode2() {
        super();
    }

    /**
     * Create a node
     * @param startLine Start line
     * @param startOffset Start offset
     * @param endLine End line
     * @param endOffset End offset
     * @param content Content
     */
    public VisitableNode2(int startLine, int startOffset, int endLine, int endOffset, String content) {
        super(startLine, startOffset, endLine, endOffset, content);
    }

    /**
     * Evaluate the instance using a {@link ValueVisitor}
     * @param visitor The visitor that will use the instance internal data
     * @param parameter Additional parameters
     * @return The result of the visitor with the parameters applied
     */
    @Override
    public Object evaluate(ValueVisitor visitor, Object parameter) {
        // Passing this selects, at compile time, the visitor overload for this class. That is the
        // double-dispatch step.
        return visitor.visit(this, parameter);
    }

    /**
     * Accept a {@link VoidVisitor}
     * @param visitor The visitor to accept
     * @param parameter Parameters to the visitor
     */
    @Override
    public void accept(VoidVisitor visitor, Object parameter) {
        // Same dispatch as evaluate, but for visitors that return nothing.
        visitor.visit(this, parameter);
    }
}
