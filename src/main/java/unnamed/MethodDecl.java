package unnamed;

import java.util.List;

public final class MethodDecl extends Node2 {

    private ItemNode parameter;
    private ArrayInit body;

    public MethodDecl() {
    }

    /**
     * Modifiers, annotations, types and id are not kept on this node.
     */
    public MethodDecl(int line1, int col1, int line2, int col2, int mods, List anns, List types, AttributeNode id, ArrayInit body) {
        super(line1, col1, line2, col2);
        // They are wrapped in a new ItemNode with the same span and stored as the parameter.
        setParameter(new ItemNode(line1, col1, line2, col2, mods, anns, types, id));
        setBody(body);
    }

    @Override
    public Object evaluate(ValueVisitor v, Object arg) {
        return v.visit(this, arg);
    }

    @Override
    public void accept(VoidVisitor v, Object arg) {
        v.visit(this, arg);
    }

    public ArrayInit getBody() {
        return body;
    }

    public ItemNode getParameter() {
        return parameter;
    }

    public void setBody(ArrayInit body) {
        this.body = body;
        adoptChild(this.body);
    }

    public void setParameter(ItemNode parameter) {
        this.parameter = parameter;
        adoptChild(this.parameter);
    }
}
