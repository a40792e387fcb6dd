package unnamed;

import java.util.List;

public final class MethodDecl extends Node2 {

    private ItemNode body;
    private ArrayInit params;

    public MethodDecl() {
    }

    /**
     * Modifiers, annotations, type parameters and type are not kept on this node.
     */
    public MethodDecl(int line1, int col1, int line2, int col2, int mods, List anns, List typeParams, AttributeNode type, ArrayInit params) {
        super(line1, col1, line2, col2);
        // They are wrapped in a new ItemNode with the same span and stored as body.
        setBody(new ItemNode(line1, col1, line2, col2, mods, anns, typeParams, type));
        setParams(params);
    }

    @Override
    public Object evaluate(ValueVisitor v, Object arg) {
        return v.visit(this, arg);
    }

    @Override
    public void accept(VoidVisitor v, Object arg) {
        v.visit(this, arg);
    }

    public ArrayInit getParams() {
        return params;
    }

    public ItemNode getBody() {
        return body;
    }

    public void setParams(ArrayInit params) {
        this.params = params;
        adoptChild(this.params);
    }

    public void setBody(ItemNode body) {
        this.body = body;
        adoptChild(this.body);
    }
}
