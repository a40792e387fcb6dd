package unnamed;

import java.util.List;

/**
 * Model-based node with a list of items.
 */
public final class ListNode2 extends ModelBase
{
    private List items;

    public ListNode2() {
    }

    /**
     * The model is set through the ModelBase setter; items are adopted by setItems.
     */
    public ListNode2(int startLine,int startOffset,int endLine,int endOffset,ArchiveSource model,List items) {
        super(startLine,startOffset,endLine,endOffset);
        setModel(model);
        setItems(items);
    }

    @Override
    public Object evaluate(ValueVisitor visitor,Object data) {
        return visitor.visit(this,data);
    }

    @Override
    public void accept(VoidVisitor visitor,Object data) {
        visitor.visit(this,data);
    }

    public List getItems() {
        return items;
    }

    /**
     * Entries of the given list are adopted; the list itself is stored as passed.
     */
    public void setItems(List items) {
        this.items = items;
        adoptChildren(this.items);
    }

}
