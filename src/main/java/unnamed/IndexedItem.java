package unnamed;

import java.util.List;

/**
 * Syntax-tree node of a parameter: modifiers, a list of annotations and an id, the last two adopted
 * as children.
 */
public abstract class IndexedItem extends Node2 {



    private int modifiers;
    private List annotations;

    public List getAnnotations() {
        return annotations;
    }

    private AttributeNode id;



    public AttributeNode getId() {
        return id;
    }




    public int getModifiers() {
        return modifiers;
    }


    /**
     * Stores the list, then adopts its elements as children of this node.
     */
    public void setAnnotations(List annotations) {
        this.annotations = annotations;
        adoptChildren(this.annotations);
    }

    /**
     * The id is adopted as a child node, like the annotations.
     */
    public void setId(AttributeNode id) {
        this.id = id;
        adoptChild(this.id);
    }


    public void setModifiers(int modifiers) {
        this.modifiers = modifiers;
    }




    //-----------------------------------------------------------------------
    //  CONSTRUCTORS
    //-----------------------------------------------------------------------
    public IndexedItem() {}



    //-------------------------------------------------------------------
    //                   CONSTRUCTORS
    //-------------------------------------------------------------------
    public IndexedItem(int startLine, int startOffset, int endLine, int endOffset, int modifiers, List annotations,AttributeNode id) {
        // The position goes to the superclass first; the setters then run so constructor arguments
        // are adopted too.
        super(startLine, startOffset, endLine, endOffset);
        setModifiers(modifiers);
        setAnnotations(annotations);
        setId(id);
    }


}
