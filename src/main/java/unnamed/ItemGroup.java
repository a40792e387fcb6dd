package unnamed;

import java.util.List;

public final class ItemGroup extends Node2 {

    private List annotations;

    private ArchiveSource name;

    /**
     * The no-argument form leaves annotations and name null.
     */
    public ItemGroup() {
    }

    /**
     * Goes through the setters so annotations reach adoptChildren and name reaches adoptChild.
     */
    public ItemGroup(int beginLine, int beginColumn, int endLine, int endColumn, List annotations, ArchiveSource name) {
        super(beginLine, beginColumn, endLine, endColumn);
        setAnnotations(annotations);
        setName(name);
    }

    @Override
    public Object evaluate(ValueVisitor v, Object arg) {
        return v.visit(this, arg);
    }

    @Override
    public void accept(VoidVisitor v, Object arg) {
        v.visit(this, arg);
    }

    public List getAnnotations() {
        return annotations;
    }

    public ArchiveSource getName() {
        return name;
    }

    /**
     * Always hands the new list to adoptChildren, so set annotations through here rather than the field.
     */
    public void setAnnotations(List annotations) {
        this.annotations = annotations;
        adoptChildren(this.annotations);
    }

    public void setName(ArchiveSource name) {
        this.name = name;
        adoptChild(this.name);
    }
}
