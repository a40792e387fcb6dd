package unnamed;

import java.util.List;

/**
 * Type parameter with a name and a list of type bounds.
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
    private String name;
    private List typeBound;
    
    /* Constructors. */
    
    /** Default constructor. */
    public NamedGroup() {
    }
    
    /** Constructor from subnodes. */
    public NamedGroup(final int beginLine, final int beginColumn, 
                       final int endLine, final int endColumn, 
                       final String name, final List typeBound) {
        // The setters are used, so the initial type bounds go through adoptChildren like later ones.
        super(beginLine, beginColumn, endLine, endColumn);
        setName(name);
        setTypeBound(typeBound);
    }

    /* Getters. */

    /** Getter function for property <i>name</i>. */
    public String getName() {
        return name;
    }
    
    /** Getter function for property <i>typeBound</i>. */
    public List getTypeBound() {
        return typeBound;
    } 

    /* Setters. */
    
    /** Setter function for property <i>name</i>. */
    public void setName(final String name) {
        this.name = name;
    }   
    
    /** Setter function for property <i>typeBound</i>. */
    public void setTypeBound(final List typeBound) {
        // The list is stored by reference, not copied. Every replacement is passed to
        // adoptChildren.
        this.typeBound = typeBound;
        adoptChildren(typeBound);
    }    
}
