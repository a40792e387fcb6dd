/*
 * ReferenceExpr node with a text value fixed at construction and read through a final getter; the
 * field is protected, so subclasses may write it directly. Visitors get it through their matching
 * overload.
 */
package unnamed;

public class Literal extends ReferenceExpr
{
    protected String text;

    public Literal() {
    }

    public Literal(String text) {
        this.text = text;
    }

    public Literal(int startLine,int startOffset,int endLine,int endOffset,String text) {
        super(startLine,startOffset,endLine,endOffset);
        this.text = text;
    }

    @Override
    public Object evaluate(ValueVisitor visitor,Object data) {
        return visitor.visit(this,data);
    }

    @Override
    public void accept(VoidVisitor visitor,Object data) {
        visitor.visit(this,data);
    }

    public final String getText() {
        return text;
    }

}
