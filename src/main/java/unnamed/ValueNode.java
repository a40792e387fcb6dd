/*
 * NamedDeclaration subtype that takes part in visitor double dispatch: evaluate returns the result
 * of the ValueVisitor's visit, and accept calls the VoidVisitor's visit. The positional
 * constructor passes source coordinates and a label to the parent, with null and 0 for its other
 * parameters.
 */
package unnamed;

public final class ValueNode extends NamedDeclaration {

    public ValueNode() {
    }

    public ValueNode(final int beginLine,
                     final int beginColumn,final int endLine,
                     final int endColumn,
                     final LabelNode label) {
        super(beginLine, beginColumn, endLine, endColumn,
              null, label, 0, null, null);
    }

    @Override
    public Object evaluate(final ValueVisitor arg1, final Object arg2) {
        return arg1.visit(this, arg2);
    }

    @Override
    public void accept(final VoidVisitor arg1, final Object arg2) {
        arg1.visit(this, arg2);
    }
}
