package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Writer;

/**
 * Stream copy helpers. The streams are left open; the caller closes them.
 */
public final class StreamUtils {

    private StreamUtils() {
    }

    /** Copies until the end of the input and returns the number of bytes copied. */
    public static long copy(InputStream in, OutputStream out) throws IOException {
        return copy(in, out, new byte[8192]);
    }

    /** Copies through the given buffer until the end of the input; returns the bytes copied. */
    public static long copy(InputStream in, OutputStream out, byte[] buffer) throws IOException {
        long total = 0;
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
            total += n;
        }
        out.flush();
        return total;
    }

    /** Copies characters until the end of the reader; returns the number of chars copied. */
    public static long copy(Reader in, Writer out) throws IOException {
        char[] buffer = new char[8192];
        long total = 0;
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
            total += n;
        }
        out.flush();
        return total;
    }
}
