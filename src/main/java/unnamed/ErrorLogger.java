package unnamed;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Reports caught exceptions that the caller cannot handle, and renders stack traces as text.
 */
public final class ErrorLogger {

    private ErrorLogger() {
    }

    /** prints the exception with its stack trace on the error stream. */
    public static void log(Throwable t) {
        System.err.println("Error: " + t);
        t.printStackTrace();
    }

    /** the full stack trace of t, as printStackTrace would print it. */
    public static String formatStackTrace(Throwable t) {
        final StringWriter sw = new StringWriter();
        final PrintWriter pw = new PrintWriter(sw);
        t.printStackTrace(pw);
        pw.flush();
        return sw.toString();
    }
}
