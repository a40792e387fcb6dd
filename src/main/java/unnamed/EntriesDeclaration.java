package unnamed;

import java.util.List;

/**
 * Declaration node holding entries and extras. Both lists are adopted as child nodes when set.
 */
public final class EntriesDeclaration extends NamedDeclaration {

    private List entries;

    private List extras;

    /**
     * Leaves entries and extras null.
     */
    public EntriesDeclaration() {
    }

    public EntriesDeclaration(int startLine, int startColumn, int endLine, int endColumn, LabelNode nameNode,
            int modifiers, List annotations, String name, List entries, List extras, List members) {
        // The superclass takes annotations before nameNode, the reverse of this constructor's
        // order.
        super(startLine, startColumn, endLine, endColumn, annotations, nameNode, modifiers, name, members);
        setEntries(entries);
        setExtras(extras);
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

    public List getExtras() {
        return extras;
    }

    public List getEntries() {
        return entries;
    }

    public void setExtras(List extras) {
        // Assign first, then adopt, so the stored list is the one whose elements get this node as
        // parent.
        this.extras = extras;
        adoptChildren(this.extras);
    }

    public void setEntries(List entries) {
        this.entries = entries;
        adoptChildren(this.entries);
    }
}
