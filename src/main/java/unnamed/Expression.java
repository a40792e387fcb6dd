/*
 * Abstract base for expression nodes. Its constructors only pass the offsets and lines through to
 * Node2.
 */
package unnamed;

public abstract class Expression extends Node2 {

    public Expression() {
    }

    public Expression(int startOffset, int startLine, int endLine, int endOffset) {
        super(startOffset, startLine, endLine, endOffset);
    }
}
