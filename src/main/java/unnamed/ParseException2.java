package unnamed;

/**
 * Thrown by the Java source parser on a syntax error. The message ends with the position, as in
 * "Encountered "}" at line 12, column 5.", which SourceParseTasks reads back.
 */
public class ParseException2 extends Exception {
    public final int line, column;

    public ParseException2(String message, int line, int column) {
        super(message + " at line " + line + ", column " + column + ".");
        this.line = line;
        this.column = column;
    }
}
