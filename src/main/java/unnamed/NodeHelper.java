package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Static helpers over the raw parse tree (ParseNode): scopes are labelled with the grammar
 * production ("MethodDeclaration", "Block", ...), leaves hold a token (Range) whose kind is the
 * parser's token code (30 final, 46 private, 51 static, 55 synchronized, 76 identifier).
 */
public final class NodeHelper {
    private NodeHelper() {
    }

    /** The first direct child with the given label, or null. */
    public static ParseNode findChild(ParseNode node, String label) {
        if (node == null)
            return null;
        for (int i = 0; i < node.childCount(); i++) {
            ParseNode c = node.childAt(i);
            if (c.token == null && label.equals(c.text))
                return c;
        }
        return null;
    }

    /** All descendants with the given label, in pre-order. */
    public static void collectNodes(ParseNode node, String label, List result) {
        for (int i = 0; i < node.childCount(); i++) {
            ParseNode c = node.childAt(i);
            if (c.token == null && label.equals(c.text))
                result.add(c);
            collectNodes(c, label, result);
        }
    }

    /** All tokens of the subtree, in source order. */
    public static void collectTokens(ParseNode node, List result) {
        if (node.token != null) {
            result.add(node.token);
            return;
        }
        for (int i = 0; i < node.childCount(); i++)
            collectTokens(node.childAt(i), result);
    }

    /** The source text of the subtree: its tokens joined, with a space only between two words. */
    public static String getText(ParseNode node) {
        if (node == null)
            return "";
        List tokens = new ArrayList();
        collectTokens(node, tokens);
        StringBuilder sb = new StringBuilder();
        char last = ' ';
        for (Object o : tokens) {
            String t = ((Range) o).text;
            if (t.length() == 0)
                continue;
            if (Character.isJavaIdentifierPart(last) && Character.isJavaIdentifierPart(t.charAt(0)))
                sb.append(' ');
            sb.append(t);
            last = t.charAt(t.length() - 1);
        }
        return sb.toString();
    }

    public static String nameOf(ParseNode node) {
        return getText(node);
    }

    public static Range getBegin(ParseNode node) {
        if (node.token != null)
            return node.token;
        for (int i = 0; i < node.childCount(); i++) {
            Range r = getBegin(node.childAt(i));
            if (r != null)
                return r;
        }
        return null;
    }

    public static Range getEnd(ParseNode node) {
        if (node.token != null)
            return node.token;
        for (int i = node.childCount() - 1; i >= 0; i--) {
            Range r = getEnd(node.childAt(i));
            if (r != null)
                return r;
        }
        return null;
    }

    public static Range beginTokenOf(ParseNode node) {
        return getBegin(node);
    }

    public static Range endTokenOf(ParseNode node) {
        return getEnd(node);
    }

    public static Range tokenOf(ParseNode node) {
        return getBegin(node);
    }

    /** The token codes of a Modifiers node (annotations left out). */
    public static int[] getModifiers(ParseNode modifiers) {
        List<Integer> codes = new ArrayList<Integer>();
        for (int i = 0; i < modifiers.childCount(); i++) {
            ParseNode c = modifiers.childAt(i);
            if (c.token != null)
                codes.add(c.token.kind);
        }
        int[] res = new int[codes.size()];
        for (int i = 0; i < res.length; i++)
            res[i] = codes.get(i);
        return res;
    }

    public static int[] modifiersOf(ParseNode modifiers) {
        return getModifiers(modifiers);
    }

    private static boolean hasCode(ParseNode modifiers, int code) {
        for (int c : getModifiers(modifiers)) {
            if (c == code)
                return true;
        }
        return false;
    }

    public static boolean hasPrivate(ParseNode modifiers) {
        return hasCode(modifiers, 46);
    }

    public static boolean isFinal(ParseNode modifiers) {
        return hasCode(modifiers, 30);
    }

    public static boolean isStaticMember(ParseNode modifiers) {
        return hasCode(modifiers, 51);
    }

    public static boolean isSynchronized(ParseNode modifiers) {
        return hasCode(modifiers, 55);
    }

    /** The annotation of that simple name (like "Implements") among the modifiers, or null. */
    private static ParseNode annotation(ParseNode modifiers, String name) {
        for (int i = 0; i < modifiers.childCount(); i++) {
            ParseNode c = modifiers.childAt(i);
            if (c.token == null && "Annotation".equals(c.text)) {
                String t = getText(c);
                if (t.startsWith("@" + name) || t.contains("." + name))
                    return c;
            }
        }
        return null;
    }

    private static ParseNode implAnnotation(ParseNode modifiers) {
        return annotation(modifiers, "Implements");
    }

    public static boolean hasImplAnnotation(ParseNode modifiers) {
        return implAnnotation(modifiers) != null;
    }

    public static boolean hasOverrideAnnotation(ParseNode modifiers) {
        return annotation(modifiers, "Override") != null;
    }

    /** The argument of @Implements("x") without its quotes and parentheses, or "". */
    public static String implAnnotationArg(ParseNode modifiers) {
        String t = getText(implAnnotation(modifiers));
        int p = t.indexOf('(');
        if (p < 0)
            return "";
        String arg = t.substring(p + 1, t.lastIndexOf(')') > p ? t.lastIndexOf(')') : t.length());
        if (arg.startsWith("\"") && arg.endsWith("\"") && arg.length() > 1)
            arg = arg.substring(1, arg.length() - 1);
        return arg;
    }

    /** The Parameters of a FormalParameters node; empty for null. */
    public static List getParameters(ParseNode formalParameters) {
        List res = new ArrayList();
        if (formalParameters == null)
            return res;
        for (int i = 0; i < formalParameters.childCount(); i++) {
            ParseNode c = formalParameters.childAt(i);
            if (c.token == null && "FormalParameter".equals(c.text)) {
                Parameter p = Parameter.fromFormalParameter(c);
                if (p != null)
                    res.add(p);
            }
        }
        return res;
    }

    public static List formalParams(ParseNode formalParameters) {
        return getParameters(formalParameters);
    }
}
