/*
 * Abstract expression base with no members of its own. Its constructors only forward the position
 * to Expression.
 */
package unnamed;

public abstract class ReferenceExpr extends Expression {

    public ReferenceExpr() {
    }

    public ReferenceExpr(int startOffset, int startLine, int endLine, int endOffset) {
        super(startOffset, startLine, endLine, endOffset);
    }
}
