package unnamed;

import java.util.List;

/**
 * Node holding a raw list of items. setItems passes the whole list to adoptChildren, so replace
 * the list through it.
 */
public final class ArrayInit extends AstNode {

    private List items;

    public ArrayInit() {
    }

    public ArrayInit(int line1, int col1, int line2, int col2, List items) {
        super(line1, col1, line2, col2);
        setItems(items);
    }

    @Override
    public Object evaluate(ValueVisitor v, Object arg) {
        return v.visit(this, arg);
    }

    @Override
    public void accept(VoidVisitor v, Object arg) {
        v.visit(this, arg);
    }

    public List getItems() {
        return items;
    }

    public void setItems(List items) {
        this.items = items;
        adoptChildren(this.items);
    }
}
