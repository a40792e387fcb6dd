package unnamed;

import java.util.List;

/**
 * Annotation with a name and a list of member-value pairs.
 */
public final class ListNode2 extends ModelBase
{
    private List pairs;

    public ListNode2() {
    }

    /**
     * The name is set through the ModelBase setter; pairs are adopted by setPairs.
     */
    public ListNode2(int startLine,int startOffset,int endLine,int endOffset,ArchiveSource name,List pairs) {
        super(startLine,startOffset,endLine,endOffset);
        setName(name);
        setPairs(pairs);
    }

    @Override
    public Object evaluate(ValueVisitor visitor,Object data) {
        return visitor.visit(this,data);
    }

    @Override
    public void accept(VoidVisitor visitor,Object data) {
        visitor.visit(this,data);
    }

    public List getPairs() {
        return pairs;
    }

    /**
     * Entries of the given list are adopted; the list itself is stored as passed.
     */
    public void setPairs(List pairs) {
        this.pairs = pairs;
        adoptChildren(this.pairs);
    }

}
