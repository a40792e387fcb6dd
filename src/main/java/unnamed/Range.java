package unnamed;

/**
 * A token of the Java source parser: its kind (the parser's token constants, e.g. 51 = static,
 * 81/82 = braces), its text and its span. Lines and columns start at 1; the end is inclusive.
 */
public class Range {
    public int kind;
    public String text;
    public int beginLine, beginColumn, endLine, endColumn;

    public Range(int kind, String text, int beginLine, int beginColumn, int endLine, int endColumn) {
        this.kind = kind;
        this.text = text;
        this.beginLine = beginLine;
        this.beginColumn = beginColumn;
        this.endLine = endLine;
        this.endColumn = endColumn;
    }

    @Override
    public String toString() {
        return text;
    }
}
