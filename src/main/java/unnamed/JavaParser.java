package unnamed;

import java.io.Reader;

public final class JavaParser
{
    public static CompilationUnit parse(final Reader r) throws ParseException2 {
        final Parser parser = new Parser(r);
        return parser.parse();
    }

    /**
     * Same as parse; ParseException2 still reaches the caller.
     */
    public static CompilationUnit parseQuietly(final Reader r) throws ParseException2 {
        return parse(r);
    }

    private static boolean strict = true;
}
