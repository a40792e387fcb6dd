package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Helpers for Java names and Java source text: simple and qualified names, keywords, variable
 * names, comments and literals, signatures, and the identifier chain before an offset.
 */
public final class NameUtil {

    private NameUtil() {
    }

    /** the Java keywords and literals */
    public static final Set<String> keywords = new HashSet<String>(Arrays.asList("abstract", "assert", "boolean",
            "break", "byte", "case", "catch", "char", "class", "const", "continue", "default", "do", "double", "else",
            "enum", "extends", "final", "finally", "float", "for", "goto", "if", "implements", "import", "instanceof",
            "int", "interface", "long", "native", "new", "package", "private", "protected", "public", "return", "short",
            "static", "strictfp", "super", "switch", "synchronized", "this", "throw", "throws", "transient", "try",
            "void", "volatile", "while", "true", "false", "null"));

    private static final Set<String> primitives = new HashSet<String>(Arrays.asList("boolean", "byte", "char",
            "short", "int", "long", "float", "double", "void"));

    private static final Set<String> modifiers = new HashSet<String>(Arrays.asList("public", "protected", "private",
            "static", "final", "abstract", "native", "synchronized", "transient", "volatile", "strictfp", "default"));

    public static boolean isKeyword(String s) {
        return keywords.contains(s);
    }

    public static boolean isPrimitive(String typeName) {
        return typeName != null && primitives.contains(typeName);
    }

    public static boolean isNameChar(char c) {
        return Character.isJavaIdentifierPart(c) && !Character.isIdentifierIgnorable(c);
    }

    public static boolean isBlankName(String name) {
        return name == null || name.trim().length() == 0;
    }

    /** "a.b.C" gives "C", "a.b.C$D" gives "D", "java.util.List<X>" gives "List". */
    public static String simpleName(String name) {
        String s = stripTypeParams(name).trim();
        final int i = Math.max(s.lastIndexOf('.'), s.lastIndexOf('$'));
        return i >= 0 ? s.substring(i + 1) : s;
    }

    /** every qualified name in the type reduced to its simple name: "java.util.List<java.lang.String>" gives "List<String>". */
    public static String simpleTypeName(String type) {
        if (type == null) return null;
        return type.replaceAll("(?:[\\p{javaJavaIdentifierStart}][\\p{javaJavaIdentifierPart}]*\\.)+", "");
    }

    /** the type without its type parameters: "Map<K, List<V>>[]" gives "Map[]". */
    public static String stripTypeParams(String type) {
        final StringBuilder sb = new StringBuilder(type);
        stripBracketed(sb, '<', '>');
        return sb.toString();
    }

    /** removes every (nested) bracketed part, brackets included, from sb. */
    public static void stripBracketed(StringBuilder sb, char open, char close) {
        int level = 0;
        final StringBuilder out = new StringBuilder(sb.length());
        for (int i = 0; i < sb.length(); i++) {
            final char c = sb.charAt(i);
            if (c == open) level++;
            else if (c == close && level > 0) level--;
            else if (level == 0) out.append(c);
        }
        sb.setLength(0);
        sb.append(out);
    }

    /** the index of the close char matching the open char at openIndex, -1 if none. */
    public static int findMatchingClose(String s, int openIndex, char open, char close) {
        if (openIndex < 0) return -1;
        int level = 0;
        for (int i = openIndex; i < s.length(); i++) {
            final char c = s.charAt(i);
            if (c == open) level++;
            else if (c == close && --level == 0) return i;
        }
        return -1;
    }

    /** "java.util.Map<K,V>" gives {"java.util.Map", "K,V"}; "String[]" gives {"String[]", null}. */
    public static String[] splitTypeAndArgs(String type) {
        if (type == null) return null;
        final int i = type.indexOf('<');
        if (i < 0) return new String[] { type, null };
        if (i == 0) return null;
        final int k = findMatchingClose(type, i, '<', '>');
        if (k < 0) return null;
        return new String[] { type.substring(0, i) + type.substring(k + 1), type.substring(i + 1, k) };
    }

    public static boolean isArrayType(String type) {
        return type.endsWith("[]") || type.endsWith("...");
    }

    /** removes one trailing "[]": "String[][]" gives "String[]". */
    public static String stripArray(String type) {
        final String t = type.trim();
        return t.endsWith("[]") ? t.substring(0, t.length() - 2).trim() : t;
    }

    /** the outer class of a binary name: "a.B$C" gives "a.B". */
    public static String stripInnerClass(String name) {
        final int i = name.indexOf('$');
        return i > 0 ? name.substring(0, i) : name;
    }

    /** the top level class key of a type name, without type parameters and inner classes. */
    public static String keyOf(String typeName) {
        return stripInnerClass(stripTypeParams(typeName == null ? "" : typeName)).trim();
    }

    /** a name without call arguments, type parameters and array indexes: "foo(a)" gives "foo". */
    public static String normalizeName(String name) {
        String s = name.trim();
        for (char c : new char[] { '(', '<', '[' }) {
            final int i = s.indexOf(c);
            if (i >= 0) s = s.substring(0, i);
        }
        return s.trim();
    }

    /** a type written without spaces inside its type parameters: "Map<String, Integer>" gives "Map<String,Integer>". */
    public static String normalizeType(String s) {
        final StringBuilder sb = new StringBuilder();
        int level = 0;
        for (int i = 0; i < s.length(); i++) {
            final char c = s.charAt(i);
            if (c == '<') level++;
            else if (c == '>') level--;
            if (level > 0 && Character.isWhitespace(c)) continue;
            // no space before a '<' either
            if (c == '<') while (sb.length() > 0 && sb.charAt(sb.length() - 1) == ' ') sb.setLength(sb.length() - 1);
            sb.append(c);
        }
        return sb.toString();
    }

    /** only name characters and dots, like "java.lang.String" or "int" */
    public static boolean isPlainTypeName(String tn) {
        if (tn.length() == 0) return false;
        for (int i = 0; i < tn.length(); i++) {
            final char c = tn.charAt(i);
            if (c != '.' && !isNameChar(c)) return false;
        }
        return true;
    }

    /** an element of an identifier chain: a name, optionally with call arguments and array indexes */
    public static boolean isValidName(String id) {
        final String s = id.trim();
        if (s.length() == 0 || !Character.isJavaIdentifierStart(s.charAt(0))) return false;
        int i = 1;
        while (i < s.length() && isNameChar(s.charAt(i))) i++;
        while (i < s.length()) {
            final char c = s.charAt(i);
            final int k;
            if (c == '(') k = findMatchingClose(s, i, '(', ')');
            else if (c == '[') k = findMatchingClose(s, i, '[', ']');
            else return false;
            if (k < 0) return false;
            i = k + 1;
        }
        return true;
    }

    /** true when the name has an upper case letter after its first char, like "FiCh" */
    public static boolean isCamelCase(String s) {
        for (int i = 1; i < s.length(); i++) {
            if (Character.isUpperCase(s.charAt(i))) return true;
        }
        return false;
    }

    /** a variable name for the type: "ArrayList<String>" gives "arrayList", "File[]" gives "files". */
    public static String variableNameFor(String type) {
        String s = simpleName(type.trim());
        String plural = "";
        while (s.endsWith("[]")) {
            s = s.substring(0, s.length() - 2);
            plural = "s";
        }
        if (s.length() == 0) return "value";
        String v = Character.toLowerCase(s.charAt(0)) + s.substring(1) + plural;
        if (v.equals(s) || isKeyword(v)) v = "_" + v;
        return v;
    }

    /** the words of a name: "getFooBar" gives [get, Foo, Bar], "MAX_VALUE" gives [MAX, VALUE]. */
    public static List<String> splitWords(String name) {
        final List<String> words = new ArrayList<String>();
        final Matcher m = Pattern.compile("[A-Z]+(?![a-z])|[A-Z]?[a-z]+|[0-9]+").matcher(name);
        while (m.find()) words.add(m.group());
        return words;
    }

    /** the words joined in camel case: [MAX, VALUE] gives "maxValue". */
    public static String toCamelCase(List<String> words) {
        final StringBuilder sb = new StringBuilder();
        for (String w : words) {
            if (w.length() == 0) continue;
            final String lw = w.toLowerCase();
            sb.append(sb.length() == 0 ? lw : Character.toUpperCase(lw.charAt(0)) + lw.substring(1));
        }
        return sb.toString();
    }

    /** the identifiers in the line, in order, repeats included */
    public static List<String> splitIdentifier(String line) {
        final List<String> ret = new ArrayList<String>();
        final Matcher m = Pattern.compile("[\\p{javaJavaIdentifierStart}][\\p{javaJavaIdentifierPart}]*").matcher(line);
        while (m.find()) ret.add(m.group());
        return ret;
    }

    /** "public static final java.lang.String" gives {"public static final", "java.lang.String"}. */
    public static String[] splitModifiers(String decl) {
        final StringBuilder mods = new StringBuilder();
        String rest = decl.trim();
        while (true) {
            final int sp = rest.indexOf(' ');
            if (sp < 0 || !modifiers.contains(rest.substring(0, sp))) break;
            if (mods.length() > 0) mods.append(' ');
            mods.append(rest, 0, sp);
            rest = rest.substring(sp + 1).trim();
        }
        if (modifiers.contains(rest)) {
            if (mods.length() > 0) mods.append(' ');
            mods.append(rest);
            rest = "";
        }
        return new String[] { mods.toString(), rest };
    }

    /** the text with every run of white space made one space */
    public static String normalize(String text) {
        return text.replaceAll("\\s+", " ").trim();
    }

    /** the lines of the list without comment lines ("//" or "#") and blank lines */
    public static String cleanList(String text) {
        final StringBuilder sb = new StringBuilder();
        for (String line : text.split("\r?\n")) {
            final String t = line.trim();
            if (t.length() == 0 || t.startsWith("//") || t.startsWith("#")) continue;
            if (sb.length() > 0) sb.append("\n");
            sb.append(t);
        }
        return sb.toString();
    }

    /** a comma separated list of class names as their simple names */
    public static String shortenList(String list) {
        final StringBuilder sb = new StringBuilder();
        for (String s : list.split(",")) {
            if (s.trim().length() == 0) continue;
            if (sb.length() > 0) sb.append(", ");
            sb.append(simpleName(s.trim()));
        }
        return sb.toString();
    }

    /** the 0-based line of the position in the text */
    public static int lineAt(String text, int pos) {
        int line = 0;
        final int end = Math.min(pos, text.length());
        for (int i = 0; i < end; i++) {
            if (text.charAt(i) == '\n') line++;
        }
        return line;
    }

    /** 0 code, 1 string literal, 2 line comment, 3 block comment, 4 char literal: the state at pos */
    private static int stateAt(String text, int pos) {
        int state = 0;
        char quote = 0;
        final int end = Math.min(pos, text.length());
        for (int i = 0; i < end; i++) {
            final char c = text.charAt(i);
            final char n = i + 1 < text.length() ? text.charAt(i + 1) : 0;
            switch (state) {
                case 0:
                    if (c == '"' || c == '\'') {
                        state = c == '"' ? 1 : 4;
                        quote = c;
                    } else if (c == '/' && n == '/') {
                        state = 2;
                        i++;
                    } else if (c == '/' && n == '*') {
                        state = 3;
                        i++;
                    }
                    break;
                case 1:
                case 4:
                    if (c == '\\') i++;
                    else if (c == quote || c == '\n') state = 0;
                    break;
                case 2:
                    if (c == '\n') state = 0;
                    break;
                default:
                    if (c == '*' && n == '/') {
                        state = 0;
                        i++;
                    }
            }
        }
        return state;
    }

    public static boolean isInString(String text, int pos) {
        final int s = stateAt(text, pos);
        return s == 1 || s == 4;
    }

    public static boolean isInComment(String text, int pos) {
        final int s = stateAt(text, pos);
        return s == 2 || s == 3;
    }

    /** true when the caret is in a string literal, where a file path can be completed */
    public static boolean isPathContext(String text, int caret) {
        return stateAt(text, caret) == 1;
    }

    /** the text without its comments; string literals are kept */
    public static String stripComments(String text) {
        final StringBuilder sb = new StringBuilder(text.length());
        int state = 0;
        char quote = 0;
        for (int i = 0; i < text.length(); i++) {
            final char c = text.charAt(i);
            final char n = i + 1 < text.length() ? text.charAt(i + 1) : 0;
            if (state == 0) {
                if (c == '/' && n == '/') {
                    state = 2;
                    i++;
                    continue;
                }
                if (c == '/' && n == '*') {
                    state = 3;
                    i++;
                    continue;
                }
                if (c == '"' || c == '\'') {
                    state = 1;
                    quote = c;
                }
                sb.append(c);
            } else if (state == 1) {
                sb.append(c);
                if (c == '\\' && n != 0) {
                    sb.append(n);
                    i++;
                } else if (c == quote || c == '\n') state = 0;
            } else if (state == 2) {
                if (c == '\n') {
                    state = 0;
                    sb.append(c);
                }
            } else if (c == '*' && n == '/') {
                state = 0;
                i++;
            }
        }
        return sb.toString();
    }

    /** true when the source declares a main(String[]) method */
    public static boolean hasMainMethod(String source) {
        return Pattern.compile("\\bstatic\\s+void\\s+main\\s*\\(\\s*(final\\s+)?String\\s*(\\[\\s*\\]|\\.\\.\\.|\\s\\w+\\s*\\[\\s*\\])")
                .matcher(stripComments(source)).find();
    }

    /** the index of the argument the text ends in: the commas outside nested brackets and literals after the first '(' */
    public static int activeParamIndex(String text) {
        int level = 0;
        int index = 0;
        boolean started = false;
        for (int i = 0; i < text.length(); i++) {
            if (isInString(text, i + 1) && text.charAt(i) != '"') continue;
            final char c = text.charAt(i);
            if (c == '(' || c == '[' || c == '{') {
                if (level == 0 && c == '(' && !started) started = true;
                else level++;
            } else if ((c == ')' || c == ']' || c == '}') && level > 0) level--;
            else if (c == ',' && level == 0) index++;
        }
        return index;
    }

    /**
     * Parses the method declaration that follows a javadoc comment in text, from start: [0] the
     * return type and name (just the name for a constructor), [1] the parameter names, [2] the
     * declared exceptions or null. Null when no method declaration follows.
     */
    public static List[] parseSignature(String text, int start) {
        String s = text.substring(start);
        final int ce = s.indexOf("*/");
        if (ce >= 0) s = s.substring(ce + 2);
        s = stripComments(s);
        final int open = s.indexOf('(');
        if (open < 0) return null;
        final String head = s.substring(0, open);
        if (head.contains("{") || head.contains(";") || head.contains("=")) return null;
        final int close = findMatchingClose(s, open, '(', ')');
        if (close < 0) return null;
        final List[] ret = new List[3];
        final List<String> names = new ArrayList<String>();
        for (String w : splitTopLevel(head.replaceAll("@\\w+(\\([^)]*\\))?", " ").replace('\n', ' ').replace('\t', ' '), ' ')) {
            w = w.trim();
            if (w.length() > 0 && !modifiers.contains(w) && !w.startsWith("<")) names.add(w);
        }
        ret[0] = names;
        final List<String> params = new ArrayList<String>();
        for (String p : splitTopLevel(s.substring(open + 1, close), ',')) {
            final String[] w = p.trim().split("\\s+");
            if (w[w.length - 1].length() > 0) params.add(w[w.length - 1].replace("[]", ""));
        }
        ret[1] = params;
        final String tail = s.substring(close + 1);
        final int body = Math.min(tail.indexOf('{') < 0 ? tail.length() : tail.indexOf('{'),
                tail.indexOf(';') < 0 ? tail.length() : tail.indexOf(';'));
        final String thr = tail.substring(0, body).trim();
        if (thr.startsWith("throws ")) {
            final List<String> exc = new ArrayList<String>();
            for (String e : thr.substring(7).split(",")) {
                if (e.trim().length() > 0) exc.add(e.trim());
            }
            ret[2] = exc;
        }
        return ret;
    }

    /** s split at the separators outside of brackets */
    private static List<String> splitTopLevel(String s, char separator) {
        final List<String> ret = new ArrayList<String>();
        int level = 0;
        int from = 0;
        for (int i = 0; i < s.length(); i++) {
            final char c = s.charAt(i);
            if (c == '<' || c == '(') level++;
            else if (c == '>' || c == ')') level--;
            else if (c == separator && level == 0) {
                ret.add(s.substring(from, i));
                from = i + 1;
            }
        }
        if (s.trim().length() > 0) ret.add(s.substring(from));
        return ret;
    }

    /** the words of the document that start with word and are longer, sorted */
    public static List<String> findCompletions(String text, String word) {
        final TreeSet<String> found = new TreeSet<String>();
        final Matcher m = Pattern.compile("\\b" + Pattern.quote(word) + "[\\p{javaJavaIdentifierPart}]+").matcher(text);
        while (m.find()) found.add(m.group());
        return new ArrayList<String>(found);
    }

    /** a matcher for a wildcard pattern: '*' any text, '?' one char */
    public static Matcher createMatcher(String pattern, boolean ignoreCase) {
        final StringBuilder re = new StringBuilder();
        for (char c : pattern.toCharArray()) {
            if (c == '*') re.append(".*");
            else if (c == '?') re.append('.');
            else re.append(Pattern.quote("" + c));
        }
        return Pattern.compile(re.toString(), ignoreCase ? Pattern.CASE_INSENSITIVE : 0).matcher("");
    }

    public static Matcher wildcardMatcher(String pattern, boolean caseSensitive) {
        return createMatcher(pattern, !caseSensitive);
    }

    /**
     * The identifier chain that ends at offset in the document, like "a.b().c" or "this"; with
     * none there, the default expression (null for an empty chain).
     */
    public static ChainSource chainAt(ConsoleDocument doc, int offset, String defaultExpression) {
        String text;
        try {
            text = doc.getText(0, Math.min(offset, doc.getLength()));
        } catch (Exception e) {
            text = "";
        }
        return new ChainSource(text, defaultExpression);
    }
}
