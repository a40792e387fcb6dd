package unnamed;

import java.util.List;

/**
 * AST node with a label and a list of items.
 */
public final class NamedGroup extends Node2 {

    /**
     * Double dispatch: picks the visitor's NamedGroup overload and returns its result.
     */
    @Override
    public Object evaluate(final ValueVisitor v, final Object arg) {
        return v.visit(this, arg);
    }

    @Override
    public void accept(final VoidVisitor v, final Object arg) {
        v.visit(this, arg);
    }
    
    /**
     * Both fields stay null after the default constructor.
     */
    private String label;
    private List items;
    
    /* Constructors. */
    
    /** Default constructor. */
    public NamedGroup() {
    }
    
    /** Constructor from subnodes. */
    public NamedGroup(final int beginLine, final int beginColumn, 
                       final int endLine, final int endColumn, 
                       final String label, final List items) {
        // The setters are used, so the initial items go through adoptChildren like later ones.
        super(beginLine, beginColumn, endLine, endColumn);
        setLabel(label);
        setItems(items);
    }

    /* Getters. */

    /** Getter function for property <i>label</i>. */
    public String getLabel() {
        return label;
    }
    
    /** Getter function for property <i>items</i>. */
    public List getItems() {
        return items;
    } 

    /* Setters. */
    
    /** Setter function for property <i>label</i>. */
    public void setLabel(final String label) {
        this.label = label;
    }   
    
    /** Setter function for property <i>items</i>. */
    public void setItems(final List items) {
        // The list is stored by reference, not copied. Every replacement is passed to
        // adoptChildren.
        this.items = items;
        adoptChildren(items);
    }    
}
