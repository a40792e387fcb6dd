package unnamed;

import java.util.List;

/**
 * Parameter with a type and a varargs flag. Visitors dispatch to their OwnedEntry
 * overload.
 */
public final class OwnedEntry extends IndexedItem {
    private ExprNode type;
    private boolean varArgs;

    public OwnedEntry(){
        super();
    }

    public OwnedEntry(int bl, int bc, int el, int ec, int modifiers, List annotations, ExprNode type, boolean varArgs, AttributeNode id) {
        super(bl, bc, el, ec, modifiers, annotations, id);
        setType(type);
        setVarArgs(varArgs);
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
        return type;
    }

    public boolean isVarArgs() {
        return varArgs;
    }

    /**
     * The type is also handed to adoptChild, so replacing it goes through the same path as the
     * constructor.
     */
    public void setType(ExprNode type) {
        this.type = type;
        adoptChild(this.type);
    }

    public void setVarArgs(boolean varArgs) {
        this.varArgs = varArgs;
    }
}
