/*
 * Long literal node that keeps its source text and dispatches to the visitor overload for this
 * type. It also checks for the digit string that fits a long only when negated.
 */
package unnamed;

public class LongLiteral extends Literal {

    public LongLiteral() {
    }

    public LongLiteral(String text) {
        super(text);
    }

    public LongLiteral(int startOffset, int startLine, int endLine, int endOffset, String text) {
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

    public final boolean isMinLongValue() {
        final String value = getText();
        // Returns true only for a 20-character text that is "9223372036854775808" plus L or l, for
        // example "9223372036854775808l". The unsuffixed 19-character form and any signed form
        // give false.
        return value != null && value.length() == 20 && value.startsWith("9223372036854775808") && (value.charAt(19) == 'L' || value.charAt(19) == 'l');
    }
}
