package unnamed;

import java.util.List;

/**
 * Every non-null child set through the setters is adopted, so the tree stays linked to this node.
 */
public final class CompositeNode extends Node2  {
    private ItemGroup owner3;
    private List leftItems;
    private List rightItems;
    private List extraItems;

    public CompositeNode() {
    }

    /**
     * Goes through the setters rather than plain field writes, so the owner and all three lists
     * are adopted too.
     */
    public CompositeNode(int beginLine, int beginColumn, int endLine, int endColumn, ItemGroup owner3, List leftItems, List rightItems, List extraItems) {
        super(beginLine, beginColumn, endLine, endColumn);
        setOwner(owner3);
        setLeftItems(leftItems);
        setRightItems(rightItems);
        setExtraItems(extraItems);
    }

    @Override
    public Object evaluate(ValueVisitor valueVisitor, Object o) {
        return valueVisitor.visit( this,  o);
    }

    @Override
    public void accept(VoidVisitor voidVisitor, Object o) {
         voidVisitor.visit( this,  o);
    }


    public List getExtraItems() {
        return extraItems;
    }

    public List getLeftItems() {
        return leftItems;
    }

    public ItemGroup getOwner2() {
        return owner3;
    }

    public List getRightItems() {
        return rightItems;
    }

    /**
     * The field is stored before adoption, so the adopted children are exactly the stored list.
     */
    public void setExtraItems(List extraItems) {
        this.extraItems = extraItems;
        adoptChildren(this.extraItems);
    }

    public void setLeftItems(List leftItems) {
        this.leftItems = leftItems;
        adoptChildren(this.leftItems);
    }

    public void setOwner(ItemGroup owner3) {
        this.owner3 = owner3;
        adoptChild(this.owner3);
    }

    public void setRightItems(List rightItems) {
        this.rightItems = rightItems;
        adoptChildren(this.rightItems);
    }
}
