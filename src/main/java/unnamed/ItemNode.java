package unnamed;

import java.util.List;

/**
 * Visitor node holding a second list, items2, besides the items kept by IndexedItem.
 */
public class ItemNode extends IndexedItem {

    private  List items2;

    public ItemNode() {
    }
    
    public ItemNode(int beginLine, int endLine, int beginColumn, int endColumn, int modifiers, List items, List items2, AttributeNode parent) {
        super(beginLine, endLine, beginColumn, endColumn, modifiers, items, parent);
        this.items2 = items2;
    }

	/**
	 * evaluate returns the visitor's result; accept is for visitors without one.
	 */
	@Override
	public Object evaluate(ValueVisitor v, Object arg) {
		return v.visit(this, arg);
	}

	@Override
	public void accept(VoidVisitor v, Object arg) {
		v.visit(this, arg);
	}

    public List getItems2() {
        return items2;
    }
    
    
}
