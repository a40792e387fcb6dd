package unnamed;

import java.util.List;

/**
 * Enum declaration holding the implemented types and the enum constants. Both lists are adopted
 * as child nodes when set.
 */
public final class EntriesDeclaration extends NamedDeclaration {

    private List implementsList;

    private List entries;

    /**
     * Leaves the implemented types and the entries null.
     */
    public EntriesDeclaration() {
    }

    public EntriesDeclaration(int startLine, int startColumn, int endLine, int endColumn, LabelNode javaDoc,
            int modifiers, List annotations, String name, List implementsList, List entries, List members) {
        // The superclass takes annotations before javaDoc, the reverse of this constructor's
        // order.
        super(startLine, startColumn, endLine, endColumn, annotations, javaDoc, modifiers, name, members);
        setImplements(implementsList);
        setEntries(entries);
    }

    @Override
    public Object evaluate(ValueVisitor v, Object arg) {
        // Double dispatch: selects the visitor's overload for this node type.
        return v.visit(this, arg);
    }

    @Override
    public void accept(VoidVisitor v, Object arg) {
        v.visit(this, arg);
    }

    public List getEntries() {
        return entries;
    }

    public List getImplements() {
        return implementsList;
    }

    public void setEntries(List entries) {
        // Assign first, then adopt, so the stored list is the one whose elements get this node as
        // parent.
        this.entries = entries;
        adoptChildren(this.entries);
    }

    public void setImplements(List implementsList) {
        this.implementsList = implementsList;
        adoptChildren(this.implementsList);
    }
}
