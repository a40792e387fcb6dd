/*
 * Long literal whose text is fixed at "-9223372036854775808L". Both constructors supply that text,
 * and visitor dispatch goes to the overload for this subtype.
 */
package unnamed;

public final class MinLongLiteral extends LongLiteral {

    public MinLongLiteral() {
        super("-9223372036854775808L");
    }

    public MinLongLiteral(int startOffset, int startLine, int endLine, int endOffset) {
        super(startOffset, startLine, endLine, endOffset, "-9223372036854775808L");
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
