/*
 * String literal node whose text is stored by Literal. evaluate and accept hand it to the visitor
 * overloads for this type.
 */
package unnamed;

public final class StringLiteral2 extends Literal {

    public StringLiteral2() {
    }

    public StringLiteral2(int startOffset, int startLine, int endLine, int endOffset, String text) {
        super(startOffset, startLine, endLine, endOffset, text);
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
