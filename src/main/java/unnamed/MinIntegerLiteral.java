/*
 * Integer literal whose text is fixed at "-2147483648". Both constructors supply that text, and
 * visitor dispatch goes to the overload for this subtype.
 */
package unnamed;

public final class MinIntegerLiteral extends IntegerLiteral {

    public MinIntegerLiteral() {
        super("-2147483648");
    }

    public MinIntegerLiteral(int startOffset, int startLine, int endLine, int endOffset) {
        super(startOffset, startLine, endLine, endOffset, "-2147483648");
    }

    @Override
    public Object evaluate(ValueVisitor valueVisitor, Object obj) {
        return valueVisitor.visit(this, obj);
    }

    @Override
    public void accept(VoidVisitor visitor, Object obj) {
        visitor.visit(this, obj);
    }
}
