/*
 * Expression node holding one text value, set by a constructor and read with getText; evaluate and
 * accept hand the node to the visitor's matching visit overload.
 */
package unnamed;

public class ArchiveSource extends Expression
{
    private String text;

    public ArchiveSource() {
    }

    public ArchiveSource(String text) {
        this.text = text;
    }

    public ArchiveSource(int startLine,int startOffset,int endLine,int endOffset,String text) {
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
