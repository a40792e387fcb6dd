/*
 * AST node that adds a list of types to the position, modifiers, annotations and id kept by
 * IndexedItem. It dispatches to visitors through evaluate, which returns the visitor's result, and
 * accept; the no-argument constructor leaves types null.
 */
package unnamed;

import java.util.List;

/**
 * Catch parameter holding its list of types besides the annotations kept by IndexedItem.
 */
public class ItemNode extends IndexedItem {

    private  List types;

    public ItemNode() {
    }
    
    public ItemNode(int beginLine, int endLine, int beginColumn, int endColumn, int modifiers, List annotations, List types, AttributeNode id) {
        super(beginLine, endLine, beginColumn, endColumn, modifiers, annotations, id);
        this.types = types;
    }

	@Override
	public Object evaluate(ValueVisitor v, Object arg) {
		return v.visit(this, arg);
	}

	@Override
	public void accept(VoidVisitor v, Object arg) {
		v.visit(this, arg);
	}

    public List getTypes() {
        return types;
    }
    
    
}
