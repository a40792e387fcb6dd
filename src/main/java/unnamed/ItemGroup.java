package unnamed;

import java.util.List;

public final class ItemGroup extends Node2 {

    private List items;

    private ArchiveSource owner;

    /**
     * The no-argument form leaves items and owner null.
     */
    public ItemGroup() {
    }

    /**
     * Goes through the setters so items reach adoptChildren and owner reaches attachOwner.
     */
    public ItemGroup(int beginLine, int beginColumn, int endLine, int endColumn, List items, ArchiveSource owner) {
        super(beginLine, beginColumn, endLine, endColumn);
        setItems(items);
        setOwner(owner);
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

    public ArchiveSource getName() {
        return owner;
    }

    /**
     * Always hands the new list to adoptChildren, so set items through here rather than the field.
     */
    public void setItems(List items) {
        this.items = items;
        adoptChildren(this.items);
    }

    public void setOwner(ArchiveSource owner) {
        this.owner = owner;
        adoptChild(this.owner);
    }
}
