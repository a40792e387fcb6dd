package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The identifier chain written before a position of a source, like "a.b().c", as IdChain resolves
 * it. A leading cast "((Foo) x)" is given as the marker "{C:0}" with its class in classNameMap.
 */
public final class ChainSource {

    private static final Pattern castPattern = Pattern.compile("^\\(\\(\\s*([\\w.$<>\\[\\], ]+?)\\s*\\)[^()]*\\)");

    /** the chain for IdChain, with cast markers */
    public final String text;
    /** the chain as written, without white space */
    public final String identifier;
    /** the char just before the chain, like "@", "<" or "(", "" if none */
    public final String prefix;
    /** the offset where the chain starts */
    public final int startOffset;
    /** type parameters by "{TV:key}" marker; the chains built here carry their type parameters inline */
    public final Map<String, String> typeVarMap = new HashMap<String, String>();
    /** cast class names by "{C:key}" marker */
    public final Map<String, String> classNameMap = new HashMap<String, String>();
    /** the token before the chain: a word like "new", a string literal, or a single char */
    private final String lastToken;

    /** the chain that ends at the end of text; defaultExpression when there is none */
    ChainSource(String text, String defaultExpression) {
        final int end = text.length();
        int i = end - 1;
        while (i >= 0) {
            final char c = text.charAt(i);
            if (NameUtil.isNameChar(c) || c == '.') {
                i--;
            } else if (c == ')' || c == ']' || (c == '>' && isTypeArgsEnd(text, i))) {
                final int open = findOpen(text, i);
                if (open < 0) break;
                i = open - 1;
            } else if (Character.isWhitespace(c)) {
                // white space only around the dots of a chain split over lines
                int k = i;
                while (k >= 0 && Character.isWhitespace(text.charAt(k))) k--;
                final boolean dotAfter = firstNonSpace(text, i + 1, end) == '.';
                if (k >= 0 && (text.charAt(k) == '.' || dotAfter) && i < end - 1) i = k;
                else break;
            } else {
                break;
            }
        }
        int start = i + 1;
        while (start < end && Character.isWhitespace(text.charAt(start))) start++;
        String chain = text.substring(start, end).replaceAll("\\s+", "");
        this.startOffset = start;
        this.prefix = start > 0 ? "" + text.charAt(start - 1) : "";
        this.lastToken = tokenBefore(text, start);
        if (chain.length() == 0 && defaultExpression != null) chain = defaultExpression;
        this.identifier = chain;
        final Matcher m = castPattern.matcher(chain);
        if (m.find()) {
            classNameMap.put("0", m.group(1).trim());
            chain = "{C:0}" + chain.substring(m.end());
        }
        this.text = chain;
    }

    /** a '>' that closes type arguments, not a comparison: its '<' follows a name */
    private static boolean isTypeArgsEnd(String text, int i) {
        final int open = findOpen(text, i);
        return open > 0 && NameUtil.isNameChar(text.charAt(open - 1));
    }

    /** the index of the bracket opening the one closed at i, -1 if none */
    private static int findOpen(String text, int i) {
        final char close = text.charAt(i);
        final char open = close == ')' ? '(' : close == ']' ? '[' : '<';
        int level = 0;
        for (int k = i; k >= 0; k--) {
            final char c = text.charAt(k);
            if (c == close) level++;
            else if (c == open && --level == 0) return k;
        }
        return -1;
    }

    private static char firstNonSpace(String text, int from, int end) {
        for (int k = from; k < end; k++) {
            if (!Character.isWhitespace(text.charAt(k))) return text.charAt(k);
        }
        return 0;
    }

    private static String tokenBefore(String text, int start) {
        int k = start - 1;
        while (k >= 0 && Character.isWhitespace(text.charAt(k))) k--;
        if (k < 0) return "";
        final char c = text.charAt(k);
        if (c == '"') {
            int q = k - 1;
            while (q >= 0 && (text.charAt(q) != '"' || (q > 0 && text.charAt(q - 1) == '\\'))) q--;
            return text.substring(Math.max(q, 0), k + 1);
        }
        if (NameUtil.isNameChar(c)) {
            int b = k;
            while (b > 0 && NameUtil.isNameChar(text.charAt(b - 1))) b--;
            return text.substring(b, k + 1);
        }
        return "" + c;
    }

    public String getLastToken() {
        return lastToken;
    }

    public String getPrefix() {
        return prefix;
    }

    /** the keyword before the chain, like "new", "extends" or "return"; "" if none */
    public String getContextKeyword() {
        return NameUtil.isKeyword(lastToken) ? lastToken : "";
    }

    /** true when the chain has more than one element */
    public boolean isQualified() {
        return identifier.indexOf('.') >= 0;
    }

    @Override
    public String toString() {
        return text;
    }
}
