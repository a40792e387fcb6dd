/*
 * Integer literal node that keeps its source text and dispatches to the visitor overload for this
 * type. It also checks for the one digit string that fits an int only when negated.
 */
package unnamed;

public class IntegerLiteral extends Literal {

    public IntegerLiteral() {
    }

    public IntegerLiteral(String text) {
        super(text);
    }

    public IntegerLiteral(int startOffset, int startLine, int endLine, int endOffset, String text) {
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

    public final boolean isMinIntValue() {
        final String value = getText();
        // Returns true only for exactly "2147483648", and the length test rejects other texts
        // before equals runs. "2147483647" and "-2147483648" both give false.
        return value != null && value.length() == 10 && value.equals("2147483648");
    }
}
