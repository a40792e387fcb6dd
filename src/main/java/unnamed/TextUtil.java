/*
 * Static string helpers that keep no shared state besides one empty array. They test case, cut
 * text around delimiters, convert between line and column positions and character offsets, and
 * clean up indentation. Other helpers count, repeat and join strings, and extract or remove
 * balanced delimiter pairs. Several build on each other: removeCommonIndent uses
 * expandLeadingTabs, leadingWhitespace and commonPrefix, replaceRange uses offsetOfLine, and
 * removeBalanced repeats removeBalancedOnce until the text stops shrinking.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class TextUtil {
    public static final String[] EMPTY_ARRAY = new String[0];

    /**
     * An empty string gives true, and digits or spaces give false because they are not lowercase
     * letters.
     */
    public static boolean isAllLowerCase(String s) {
        for (int i = 0, n = s.length(); i < n; i++)
            if (!Character.isLowerCase(s.charAt(i)))
                return false;
        return true;
    }

    public static boolean hasUpperCase(String s) {
        for (int i = 0, n = s.length(); i < n; i++)
            if (Character.isUpperCase(s.charAt(i)))
                return true;
        return false;
    }

    /**
     * The loop stops once fewer than b.length() characters remain, e.g. a="Hello", b="LL" matches
     * at 2, and an empty b matches at 0.
     */
    public static int indexOfIgnoreCase(String a, String b) {
        for (int i = 0; i + b.length() <= a.length(); i++)
            if (a.regionMatches(true, i, b, 0, b.length())) return i;
        return -1;
    }

    /** drops '\r' and whitespace that ends a line. */
    public static String trimLineEnds(String s) {
        // Whitespace is held in temp and written only when a non-whitespace character follows on
        // the same line. A newline or the end of the string discards it, e.g. "a \t\r\nb  "
        // becomes "a\nb". Every '\r' is dropped, mid-line ones too.
        StringBuilder r = new StringBuilder(s.length());
        StringBuilder temp = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '\r')
                ;
            else if (c == '\n') {
                if (temp.length() > 0)
                    temp.setLength(0);
                r.append('\n');
            } else if (Character.isWhitespace(c))
                temp.append(c);
            else {
                if (temp.length() > 0) {
                    r.append(temp);
                    temp.setLength(0);
                }
                r.append(c);
            }
        }
        return r.toString();
    }

    /**
     * readLine splits on \n, \r or \r\n and each line is written back with \n, so line endings
     * become \n. Example: "a\nb" with "> " and false gives "> a\n> b".
     */
    public static String prefixLines(String src, String prefix, boolean skipFirstLine) {
        StringBuilder r = new StringBuilder(4 * src.length() / 5);
        BufferedReader reader = new BufferedReader(new StringReader(src));
        try {
            String line;
            boolean first = true;
            while ((line = reader.readLine()) != null) {
                if (first && skipFirstLine) {
                    first = false;
                    r.append(line + "\n");
                } else
                    r.append(prefix + line + "\n");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Drops the newline added after the last line when src did not end with one. An empty src
        // stays "".
        if (!src.endsWith("\n") && r.length() > 0)
            r.setLength(r.length() - 1);
        return r.toString();
    }

    /** substring after first substrToFind,
     * returns the whole string if there is none. */
    public static String substringAfterFirst(String str, String substrToFind) {
        int n = str.indexOf(substrToFind);
        if (n == -1) return str;
        return str.substring(n + substrToFind.length());
    }

    /** substring after first line, returns empty string if there's no other lines. */
    public static String removeFirstLine(String str) {
        int n = str.indexOf('\n');
        if (n < 0) return "";
        return str.substring(n + 1);
    }

    /** substring before last substrToFind,
     * returns the whole string if there is none. */
    public static String substringBeforeLast(String str, String substrToFind) {
        int n = str.lastIndexOf(substrToFind);
        if (n == -1) return str;
        return str.substring(0, n);
    }

    /** returns the string between first and second given substrings,
     * or null if the whole string cannot be matched.
     * The end delimiter *after* the starting position is used. */
    public static String substringBetween(String str, String open, String close) {
        // The close search starts after the open delimiter, e.g. "a[b]c[d]" with "[" and "]" gives
        // "b".
        int o = str.indexOf(open);
        if (o == -1) return null;
        int c = str.indexOf(close, o + open.length());
        if (c == -1) return null;
        return str.substring(o + open.length(), c);
    }

    /** returns the string between the first start and the last end,
     * or null if either is missing. */
    public static String substringBetweenFirstLast(String str, String start, String end) {
        int o = str.indexOf(start);
        if (o == -1) return null;
        int c = str.lastIndexOf(end);
        // Rejects an end found only before the start's end, e.g. "]x[" with "[" and "]": o=2, c=0,
        // so null.
        if (c == -1 || c < o + start.length()) return null;
        return str.substring(o + start.length(), c);
    }

    /** substring before first substrToFind,
     * returns null if there is no occurrence. */
    public static String substringBeforeFirst(String str, String substrToFind) {
        int n = str.indexOf(substrToFind, 0);
        if (n == -1) return null;
        return str.substring(0, n);
    }

    /** returns leading whitespace on the first line. */
    public static String leadingWhitespace(String src) {
        // Example: "  \tx\n y" gives "  \t". A line break also stops the scan, so later lines are
        // never read.
        StringBuilder r = new StringBuilder();
        for (int i = 0; i < src.length(); i++) {
            char c = src.charAt(i);
            if (c == '\n' || c == '\r') // only first line
               break;
            if (!Character.isWhitespace(c))
                break;
            r.append(c);
        }
        return r.toString();
    }

    public static List splitLines(String s) {
        List r = new ArrayList();
        // Scanner.nextLine yields no empty last element for a trailing line break. An empty string
        // gives an empty list.
        Scanner sc = new Scanner(s);
        while (sc.hasNextLine())
            r.add(sc.nextLine());
        return r;
    }

    public static String stripLeadingStars(String s) {
        // MULTILINE makes ^ match at each line start. Because \s also matches line breaks, blank
        // lines right before a line are removed along with its indent.
        return Pattern.compile("^\\s*\\**",Pattern.MULTILINE).matcher(s).replaceAll("");
    }

    public static String removeCommonIndent(String x) {
        // Tabs become spaces first so tab and space indents compare by character.
        String expanded = expandLeadingTabs(x);
        List lines = Arrays.asList(expanded.split("\n"));
        String common = "";
        for (String line : (List<String>) lines) {
            if (line.trim().isEmpty())
                continue;
            String iv = leadingWhitespace(line);  // current indent
            // One non-blank line with no indent means nothing is common, and the unexpanded input
            // is returned, tabs included.
            if (iv.length() == 0) {
                common = "";
                break;
            } else if (common.length() == 0)
                common = iv;
            else
                common = commonPrefix(common, iv);
        }
        if (common.length() > 0) {
            // Example: "  a\n    b" has common "  " and becomes "a\n  b". Blank lines that do not
            // start with the full common indent keep their whitespace.
            String t = expanded.replace("\n" + common, "\n");
            if (t.startsWith(common)) t = t.substring(common.length());
            return t;
        }
        return x;
    }

    /** substring after last substrToFind, returns null if there are no occurrences */
    public static String substringAfterLast(String str, String substrToFind) {
        int n = str.lastIndexOf(substrToFind);
        if (n < 0) return null;
        return str.substring(n + substrToFind.length());
    }

    public static String firstLineTrimmed(String expo) {
        int n = expo.indexOf('\n');
        // Without a newline the string comes back untrimmed.
        if (n >= 0) return expo.substring(0, n).trim();
        return expo;
    }

    /**
     * Returns a 1-based column by stepping back from pos to the previous '\n', e.g. "ab\ncd" at
     * pos 4 ('d') gives 2 and pos 0 gives 1.
     */
    public static int columnAt(String text, int pos) {
        if (pos < 0) return -1;
        int r = 0;
        if (pos > text.length()) return -1;
        // pos equal to the length means one past the last character, e.g. "ab" at 2 gives 3. Empty
        // text at 0 gives 1.
        if (pos == text.length()) {
            pos = text.length() - 1;
            r++;
        }
        for(int i = pos; i >= 0; i--,r++)
            if (i != pos && text.charAt(i) == '\n')
                break;
        return r;
    }

    public static int columnAtChecked(String node, int location) {
        if (location > node.length()) return -1;
        return columnAt(node, location);
    }

    /** adds up all the lengths of lines up to onOnOffThisLine and returns that offset in the string.
     * Returns -1 if not that many lines. */
    public static int offsetOfLine(String nodeString, int onOnOffThisLine, int column) {
        int n = -1;
        for (int i = 0; i < onOnOffThisLine; i++) {
            n = nodeString.indexOf('\n', n + 1);
            if (n < 0) return -1;
        }
        return n + column + 1;  // the +1 is for the \n
    }

    public static String abbreviateMiddle(String content, int n) {
        if (content == null) return "ERROR: null string in shortFormForDisplay";
        if (content.length() < n) return content;
        // Example: n=30 keeps 10 characters from each end around the 8-character marker, so 28
        // characters in all.
        final int keep = Math.max(5, n / 2 - 5);
        return content.substring(0, keep) + "  ....  " + content.substring(content.length() - keep, content.length());
    }

    /**
     * Zero and negative counts also get "s".
     */
    public static String pluralSuffix(int n) {
        return n != 1 ? "s" : "";
    }

    public static String pluralSuffixFor(Collection collection) {
        return pluralSuffix(collection.size());
    }

    public static int countOccurrences(String content, String ver) {
        if (content.isEmpty()) return 0;
        if (ver.isEmpty()) return 0; // don't count inifite 0s
        int r = 0;
        // p starts at -length so the first search begins at 0, and each search resumes after the
        // last match, so matches never overlap: "aaaa" with "aa" gives 2.
        for (int p = -ver.length(); (p = content.indexOf(ver, p + ver.length())) >= 0; )
            r++;
        return r;
    }

    public static int countChar(String indent, char c) {
        int r = 0;
        for (int i = 0; i < indent.length(); i++)
            if (indent.charAt(i) == c)
                r++;
        return r;
    }

    public static String repeat(String startColumn, int count) {
        StringBuilder s = new StringBuilder();
        // A count of zero or less gives "".
        for (int i = 0; i < count; i++)
            s.append(startColumn);
        return s.toString();
    }

    public static String stripEnclosing(String s, char c) {
        if (s.length() < 2) return s;
        // A string that is exactly two c characters becomes "".
        if (s.charAt(0) == c && s.charAt(s.length() - 1) == c)
            return s.substring(1, s.length() - 1);
        return s;
    }

    public static String dropLast(String s, int g) {
        return s.substring(0, s.length() - g);
    }

    public static String removeAnySuffix(String name, boolean ignoreCase, String... options) {
        String orig = name;
        if (ignoreCase) name = name.toLowerCase();
        // Options are tried in the given order and the first match wins, e.g. "boxes" with "s"
        // then "es" gives "boxe". The cut is always made on the original string.
        for (String s : options) {
            if (ignoreCase) s = s.toLowerCase();
            if (name.endsWith(s))
                return orig.substring(0, orig.length() - s.length());
        }
        return orig;
    }

    public static String trimDelimiter(String str, String delim) {
        // Each pass strips one delimiter, from the start before the end, until neither end
        // matches, e.g. "--a--" with "-" gives "a".
        while (true) {
            if (str.startsWith(delim))
                str = str.substring(delim.length());
            else if (str.endsWith(delim))
                str = str.substring(0, str.length() - delim.length());
            else break;
        }
        return str;
    }

    public static boolean equalsAny(String str, boolean ignoreCase, String... strings) {
        if (ignoreCase) {
            str = str.toLowerCase();
        }
        for (String s : strings) {
            if (ignoreCase) {
                s = s.toLowerCase();
            }
            if (str.equals(s)) return true;
        }
        return false;
    }

    /** returns one of the members of strings present in the given string */
    public static String firstContained(String str, String... strings) {
        // Picks the first in argument order, not the earliest position in str.
        for (String p : strings)
            if (str.contains(p)) return p;
        return null;
    }

    public static String multiply(String s, int mul) {
        // Negative counts throw, and zero gives "".
        if (mul < 0) throw new IllegalArgumentException("can't multiply " + mul + " times " + s);
        if (mul == 0) return "";
        String r = s;
        for (int i = 1; i < mul; i++) r += s;
        return r;
    }

    public static String join(List joinables, String delim) {
        if (joinables.isEmpty()) return "";
        StringBuilder r = new StringBuilder();
        // Each element goes through toString. No delimiter follows the last one, and an empty list
        // gives "".
        for (int i = 0; i < joinables.size() - 1; i++) {
            r.append(joinables.get(i).toString());
            r.append(delim);
        }
        r.append(joinables.get(joinables.size() - 1));
        return r.toString();
    }

    /**
     * Returns the smallest index found for any of the chars at or after from. It gives -1 when
     * none occur or no chars are passed.
     */
    public static int indexOfAny(String str, int from, char... chars) {
        int r = -1;
        for (char c : chars) {
            int n = str.indexOf(c, from);
            if (n < 0) continue;
            if (r < 0) r = n;
            else if (n < r)
                r = n;
        }
        return r;
    }

    /** replaces the range of text between positions */
    public static String replaceRange(String nodeText, int l0, int c0, int l1, int c1, String text1) {
        // Both positions are (0-based line, column) pairs turned into offsets. The end offset is
        // where the kept tail starts, e.g. "ab\ncd" from (0,1) to (1,1) with "X" gives "aXd".
        int o0 = offsetOfLine(nodeText, l0, c0);
        if (o0 < 0) throw new RuntimeException("pos not found " + l0 + ", " + c0);
        int o1 = offsetOfLine(nodeText, l1, c1);
        if (o1 < 0) throw new RuntimeException("pos not found " + l1 + ", " + c1);
        // Both offsets must fall strictly inside the text, so the end of the string cannot be
        // addressed.
        if (o0 >= nodeText.length()) throw new RuntimeException("start > str end");
        if (o1 >= nodeText.length()) throw new RuntimeException("end > str end");
        return nodeText.substring(0, o0) + text1 + nodeText.substring(o1);
    }

    /** returns the number of words the given string consists of,
     * as a sequence of nonblank chars separated by whitespace. */
    public static int countWords(String text) {
        if (text.isEmpty()) return 0;
        int r = 0;
        // trim keeps the split from making a leading empty word. All-whitespace text gives [""],
        // which the loop skips, so it counts 0.
        String[] ws = text.trim().split("\\s+");
        for (String w : ws) {
            if (w.isEmpty()) continue;
            r++;
        }
        return r;
    }

    /** given a string in which OPEN and CLOSE are balanced,
     * returns the part between the first OPEN and its respective CLOSE. */
    public static String balancedInner(String content, String open, String close) {
        if (open.isEmpty()) throw new IllegalArgumentException("open empty");
        if (close.isEmpty()) throw new IllegalArgumentException("end empty");
        int start, end;
        int balanced = 0;
        start = content.indexOf(open);
        // No open delimiter throws IllegalArgumentException, and a missing matching close throws
        // IllegalStateException below.
        if (start < 0) throw new IllegalArgumentException("No opening " + open);
        start += open.length();
        end = content.length();
        int p = start - open.length();
        balanced++;
        // Each step takes whichever of the next open or close comes first and adjusts the depth,
        // and end tracks the last close seen. Example: "f(a(b)c)d" goes to depth 2 at 3, back to 1
        // at 5 and to 0 at 7, giving "a(b)c".
        while (true) {
            int no = content.indexOf(open, p + 1);
            int nc = content.indexOf(close, p + 1);
            if (no >= 0 || nc >= 0) {
                if (no >= 0 && no < nc) {
                    balanced++;
                    p = no;
                    continue;
                } else if (nc < 0) {
                    break;
                }
                balanced--;
                p = nc;
                end = nc;
                if (balanced <= 0)
                    break;
            } else break;
        }
        if (balanced != 0) throw new IllegalStateException("unbalanced " + open + " and " + close);
        return content.substring(start, end);
    }

    /** removes all balanced occurrences of open..end.
     * Returns original string if not balanced. */
    public static String removeBalanced(String content, String open, String close) {
        // Each pass removes the first balanced group, and passes repeat until the length stops
        // changing, e.g. "a(b)c(d)e" gives "ac(d)e" and then "ace".
        String t0 = removeBalancedOnce(content, open, close);
        while (true) {
            String t1 = removeBalancedOnce(t0, open, close);
            if (t0.length() == t1.length()) return t1;
            t0 = t1;
        }
    }

    /** removes the *first* balanced occurrence of open..end.
     * Returns original string if not balanced. */
    public static String removeBalancedOnce(String content, String open, String close) {
        StringBuilder r = new StringBuilder(content.length());
        int start;
        start = content.indexOf(open);
        if (start == -1) return content;
        int balanced = 1;
        // Text before the first open is kept, and the text after its matching close is appended
        // once the depth returns to 0. Example: "x(a(b)c)y" gives "xy".
        r.append(content.substring(0, start));
        int i = start + open.length();
        int loopCount = 0;
        while (true) {
            loopCount++;
            // After nine delimiter steps without reaching depth 0, the input is returned
            // unchanged, so deeply nested or long groups are left in place.
            if (loopCount == 10) return content;
            int no = content.indexOf(open, i);
            int nc = content.indexOf(close, i);
            if (no < 0 && nc < 0) {
                System.out.println("Unbalanced1 " + content);
                return content;
            } else if (no < 0) {
                balanced--;
                if (balanced > 0) {
                    i = nc + close.length();
                    continue;
                }
                r.append(content.substring(nc + close.length()));
                break;
            } else if (nc < 0) {
                System.out.println("Unbalanced3 " + content);
                return content;
            } else if (no < nc) {
                balanced++;
                i = no + open.length();
                continue;
            } else {
                balanced--;
                i = nc + close.length();
                if (balanced > 0) continue;
                r.append(content.substring(nc + close.length()));
                break;
            }
        }
        return r.toString();
    }

    public static String expandLeadingTabs(String s) {
        try {
            // Only a run of tabs at a line start that is followed by a non-whitespace character
            // matches, so lines with spaces before the tabs, or with only tabs, are left as they
            // are. The matched character is kept, e.g. "\t\tx" becomes 16 spaces and "x".
            Matcher m = Pattern.compile("^[\t]+\\S",Pattern.MULTILINE).matcher(s);
            StringBuffer sb = new StringBuffer();
            while (m.find()) {
                String g = m.group().replace("\t", "        ");
                // Quoting stops '$' or '\' in the matched text from being read as group
                // references.
                g = Matcher.quoteReplacement(g);
                m.appendReplacement(sb, g);
            }
            m.appendTail(sb);
            return "" + sb;
        } catch (Exception e) {
            e.printStackTrace();
            return s;
        }
    }

    public static String formatRounded(double n) {
        // Math.round rounds halves up, so 2.5 gives "3" and -2.5 gives "-2".
        long r = Math.round(n);
        return String.valueOf((int) r);
    }

    public static StringBuilder appendSeparator(StringBuilder sb, String delim) {
        // An empty builder gets no delimiter, so the first item is not preceded by one.
        if (sb.length() == 0) return sb;
        sb.append(delim);
        return sb;
    }

    public static StringBuilder removeTrailing(StringBuilder sb, String delim) {
        if (sb.length() < delim.length()) return sb;
        // Only one trailing delimiter is removed.
        if (sb.substring(sb.length() - delim.length()).equals(delim))
            sb.setLength(sb.length() - delim.length());
        return sb;
    }

    /**
     * Elements are cast to String. A single element is returned as is, and the loop returns "" as
     * soon as the prefix becomes empty.
     */
    public static String commonPrefixOfAll(List members) {
        if (members.isEmpty()) return "";
        String r = (String) members.get(0);
        for (int i = 1; i < members.size(); i++) {
            String p = (String) members.get(i);
            if (p.isEmpty()) return "";
            r = commonPrefix(r, p);
            if (r.isEmpty()) return "";
        }
        return r;
    }

    /**
     * n is the last index where both strings agree, e.g. "abcd" and "abxy" give n=1 and so "ab".
     */
    public static String commonPrefix(String s0, String s1) {
        final int len = Math.min(s0.length(), s1.length());
        if (len == 0) return "";
        int n = -1;
        for (int i = 0; i < len; i++) {
            if (s0.charAt(i) != s1.charAt(i)) break;
            n = i;
        }
        if (n < 0) return "";
        return s0.substring(0, n + 1);
    }
}
