package unnamed;

/**
 * Reads the fields of a 512-byte tar header: octal numbers and NUL-terminated names.
 */
public final class TarHeaderParser {

    private TarHeaderParser() {
    }

    /**
     * Parses an octal number of the field; leading spaces and zeros are skipped, and the number
     * ends at the first space or NUL. An empty field gives 0.
     */
    public static long parseOctal(byte[] header, int offset, int length) {
        long result = 0;
        boolean stillPadding = true;
        int end = offset + length;
        for (int i = offset; i < end; i++) {
            byte b = header[i];
            if (b == 0) {
                break;
            }
            if (b == (byte) ' ' || b == (byte) '0') {
                if (stillPadding) {
                    continue;
                }
                if (b == (byte) ' ') {
                    break;
                }
            }
            stillPadding = false;
            result = (result << 3) + (b - '0');
        }
        return result;
    }

    /** Reads the field as a name that ends at the first NUL byte or at the end of the field. */
    public static String parseName(byte[] header, int offset, int length) {
        StringBuilder result = new StringBuilder(length);
        int end = offset + length;
        for (int i = offset; i < end; i++) {
            if (header[i] == 0) {
                break;
            }
            result.append((char) (header[i] & 0xff));
        }
        return result.toString();
    }
}
