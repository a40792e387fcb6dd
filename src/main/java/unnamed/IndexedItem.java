package unnamed;

import java.util.List;

/**
 * Syntax-tree node holding an index, a list of items and an attribute owner, the last two adopted
 * as children.
 */
public abstract class IndexedItem extends Node2 {



    private int index;
    private List items;

    public List getItems() {
        return items;
    }

    private AttributeNode owner5;



    public AttributeNode getOwner4() {
        return owner5;
    }




    public int getIndex() {
        return index;
    }


    /**
     * Stores the list, then adopts its elements as children of this node.
     */
    public void setItems(List items) {
        this.items = items;
        adoptChildren(this.items);
    }

    /**
     * The owner is adopted as a child node, like the items.
     */
    public void setOwner(AttributeNode owner5) {
        this.owner5 = owner5;
        adoptChild(this.owner5);
    }


    public void setIndex(int index) {
        this.index = index;
    }




    //-----------------------------------------------------------------------
    //  CONSTRUCTORS
    //-----------------------------------------------------------------------
    public IndexedItem() {}



    //-------------------------------------------------------------------
    //                   CONSTRUCTORS
    //-------------------------------------------------------------------
    public IndexedItem(int startLine, int startOffset, int endLine, int endOffset, int index, List items,AttributeNode owner) {
        // The position goes to the superclass first; the setters then run so constructor arguments
        // are adopted too.
        super(startLine, startOffset, endLine, endOffset);
        setIndex(index);
        setItems(items);
        setOwner(owner);
    }


}
