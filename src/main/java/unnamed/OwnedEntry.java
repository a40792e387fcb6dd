package unnamed;

import java.util.List;

/**
 * Indexed item with an owner expression and an enabled flag. Visitors dispatch to their OwnedEntry
 * overload.
 */
public final class OwnedEntry extends IndexedItem {
    private ExprNode owner;
    private boolean enabled;

    public OwnedEntry(){
        super();
    }

    public OwnedEntry(int bl, int bc, int el, int ec, int tp, List entries, ExprNode owner, boolean enabled, AttributeNode attributes) {
        super(bl, bc, el, ec, tp, entries, attributes);
        setOwner(owner);
        setEnabled(enabled);
    }

    @Override
    public Object evaluate(ValueVisitor v, Object x) {
        return v.visit(this, x);
    }

    @Override
    public void accept(VoidVisitor v, Object x) {
        v.visit(this, x);
    }


    public ExprNode getType() {
        return owner;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * The owner is also handed to adoptChild, so replacing it goes through the same path as the
     * constructor.
     */
    public void setOwner(ExprNode owner) {
        this.owner = owner;
        adoptChild(this.owner);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
