/*
 * Childless ReferenceExpr node holding only its source position; evaluate and accept pass it to
 * the visitor's matching visit overload.
 */
package unnamed;

public final class LeafNode extends ReferenceExpr
{

    public LeafNode() {
    }

    public LeafNode(int startLine,int startOffset,int endLine,int endOffset) {
        super(startLine,startOffset,endLine,endOffset);
    }

    @Override
    public Object evaluate(ValueVisitor visitor,Object data) {
        return visitor.visit(this,data);
    }

    @Override
    public void accept(VoidVisitor visitor,Object data) {
        visitor.visit(this,data);
    }

}
