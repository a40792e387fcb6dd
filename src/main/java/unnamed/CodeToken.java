/*
 * Immutable token from the code parser: its text, its start offset and its kind.
 */
package unnamed;

public class CodeToken {
    public final int offset;
    public final String text;
    public final TokenType type;


    public CodeToken(String tokenText, int offset, TokenType t){
        this.text = tokenText;
        this.offset = offset;
        this.type = t;
    }

    /**
     * Exclusive end: a token "foo" at offset 10 ends at 13.
     */
    public int endOffset(){
        return offset + text.length();
    }

    @Override
    public String toString(){
        return text+" ("+offset+", "+type+")";
    }
}
