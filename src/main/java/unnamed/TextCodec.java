package unnamed;

/**
 * Converts text to and from Java unicode escapes: encode writes each character outside printable
 * ASCII (except line breaks and tabs) as backslash-u and four hex digits, decode reads them back.
 */
public final class TextCodec {
    private TextCodec() {
    }

    public static String encode(String s) {
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if ((c >= 32 && c < 127) || c == '\n' || c == '\r' || c == '\t')
                sb.append(c);
            else
                sb.append(String.format("\\u%04x", (int) c));
        }
        return sb.toString();
    }

    public static String decode(String s) {
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            int k = i;
            while (k > 0 && s.charAt(k - 1) == '\\')
                k--;
            if (c == '\\' && (i - k) % 2 == 0 && i + 1 < s.length() && s.charAt(i + 1) == 'u') {
                int j = i + 1;
                while (j < s.length() && s.charAt(j) == 'u')
                    j++;
                if (j + 4 <= s.length()) {
                    try {
                        sb.append((char) Integer.parseInt(s.substring(j, j + 4), 16));
                        i = j + 3;
                        continue;
                    } catch (NumberFormatException e) {
                        // not an escape: kept as it is
                    }
                }
            }
            sb.append(c);
        }
        return sb.toString();
    }
}
