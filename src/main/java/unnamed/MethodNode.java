/*
 * Represents a method declaration in the source tree. The constructor reads modifier flags and
 * codes from the modifier node. From the declaration node it then reads the type parameters, the
 * ResultType, the MethodDeclarator name, the body Block and the FormalParameters. The parameter
 * list and its joined text feed the predicates, the display text and the two signature forms.
 * dispose nulls most fields, after which toString shows a placeholder.
 */
package unnamed;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class MethodNode extends SourceNode3 implements Modifiable {
    public boolean isPrivate = false;;
    public boolean hasImplAnnotation = false;
    public boolean hasOverrideAnnotation = false;
    public boolean isStaticMember = false;
    public boolean isFinal = false;
    public boolean isSynchronized = false;
    public int modifiers[];
    public String returnType = "";
    public String name = "";
    String paramsText = "";
    public String modifierText = "";
    String typeParams = null;
    public final List parameters;
    public Range beginToken;
    public Range endToken;

    public MethodNode(ParseNode node, ParseNode modifier) {
        super("method");
        kind = 1;
        modifiers = NodeHelper.modifiersOf(modifier);
        isPrivate = NodeHelper.hasPrivate(modifier);
        hasImplAnnotation = NodeHelper.hasImplAnnotation(modifier);
        if (hasImplAnnotation) {
            String arg = NodeHelper.implAnnotationArg(modifier);
            // The annotation argument is only printed to standard output and is not stored.
            System.out.println("@Impl ARG=" + arg);
        }
        hasOverrideAnnotation = NodeHelper.hasOverrideAnnotation(modifier);
        isStaticMember = NodeHelper.isStaticMember(modifier);
        isFinal = NodeHelper.isFinal(modifier);
        isSynchronized = NodeHelper.isSynchronized(modifier);
        modifierText = NodeUtil.codesToString(modifiers);
        // As with fields, the span starts at the first modifier when there is one.
        if (modifier.childCount() > 0)
            setBeginToken(NodeHelper.beginTokenOf(modifier));
        else
            setBeginToken(NodeHelper.beginTokenOf(node));
        setEndToken(NodeHelper.endTokenOf(node));
        ParseNode parent = NodeHelper.findChild(node, "TypeParameters");
        if (parent != null)
            typeParams = NodeHelper.nameOf(parent);
        returnType = NodeHelper.nameOf(NodeHelper.findChild(node, "ResultType"));
        ParseNode declarator = NodeHelper.findChild(node, "MethodDeclarator");
        name = declarator.childAt(0).toString();
        parent = NodeHelper.findChild(node, "Block");
        if (parent != null) {
            // Only a block with more than one child is scanned. Tokens of kinds 81 and 82 go into
            // the public beginToken and endToken fields, which are separate from the span set
            // above, and a later match overwrites an earlier one.
            if (parent.childCount() > 1) {
                for (int i = 0; i < parent.childCount(); i++) {
                    ParseNode n = parent.childAt(i);
                    if (n.getKind() == 81)
                        beginToken = n.token;
                    else  if (n.getKind() == 82)
                        endToken = n.token;
                }
            }
        }
        parameters = NodeHelper.formalParams(NodeHelper.findChild(declarator, "FormalParameters"));
        paramsText = TextUtil.join(parameters, ", ");
    }

    @Override
    public final int[] getModifiers() {
        return modifiers;
    }

    /**
     * isStaticMethod uses NodeUtil.hasStatic, while isStatic checks code 46; these are two
     * separate tests.
     */
    public final boolean isStaticMethod() {
        return NodeUtil.hasStatic(modifiers);
    }

    @Override
    public final boolean isPublic() {
        return NodeUtil.hasPublic(modifiers);
    }

    @Override
    public final boolean isStatic() {
        return NodeUtil.hasCode46(modifiers);
    }

    /**
     * Decides by text alone: the method must be public, static, named main and void, and
     * paramsText must have no comma and contain both String and [. So String[] args passes, while
     * String... args fails for lack of [.
     */
    public boolean isMainMethod() {
        if (!isPublic())
            return false;
        if (!isStaticMethod())
            return false;
        if (!"main".equals(name))
            return false;
        if (!"void".equals(returnType))
            return false;
        if (paramsText.contains(","))
            return false;
        if (!paramsText.contains("String"))
            return false;
        if (!paramsText.contains("["))
            return false;
        return true;
    }

    /**
     * Returns true only for a public, non-static method that is also synchronized.
     */
    public boolean isInstanceMethod() {
        if (!isPublic())
            return false;
        if (isStaticMethod())
            return false;
        return isSynchronized;
    }

    @Override
    public void dispose() {
        super.dispose();
        if (parameters != null)
            parameters.clear();
        beginToken = null;
        endToken = null;
        modifiers = null;
        modifierText = null;
        name = null;
        returnType = null;
        paramsText = null;
    }

    @Override
    public String toString() {
        // A null name means dispose has already run.
        if (name == null)
            return "######";
        // Void methods omit the return type; otherwise it comes last, as in size() int.
        if ("void".equals(returnType))
            return name + "(" + paramsText + ")" + (typeParams != null ? " " + typeParams : "");
        return name + "(" + paramsText + ")" + (typeParams != null ? " " + typeParams : "")
            + " " + returnType;
    }

    /**
     * The key is the name plus the parameter count, so add(int) and add(String) both give add%1.
     */
    public String getSignatureKey() {
        return name + "%" + parameters.size();
    }

    public String getSignature() {
        // The empty case returns early because the trailing-comma trim below would otherwise cut
        // off the opening parenthesis.
        if (parameters.isEmpty())
            return name + "()";
        StringBuilder buf = new StringBuilder(30);
        buf.append(name);
        buf.append("(");
        for (Iterator iter = parameters.iterator(); iter.hasNext();) {
            Parameter param = (Parameter) iter.next();
            String nm = NameUtil.simpleTypeName(param.type);
            buf.append(nm);
            buf.append(",");
        }
        buf.setLength(buf.length() -1);
        buf.append(")");
        return buf.toString();
    }

    /**
     * Lists the modifiers as array text, then the return type, optional type parameters, name, and
     * the full parameter types joined by commas without spaces.
     */
    public String toDeclaration() {
        StringBuilder buf = new StringBuilder();
        buf.append(Arrays.toString(modifiers));
        buf.append(" ");
        buf.append(returnType);
        buf.append(" ");
        if (typeParams != null) {
            buf.append(typeParams);
            buf.append(" ");
        }
        buf.append(name);
        buf.append("(");
        boolean first = true;
        for (Iterator iter = parameters.iterator(); iter.hasNext();) {
            Parameter param = (Parameter) iter.next();
            if (!first)
                buf.append(",");
            buf.append(param.type);
            first = false;
        }
        buf.append(")");
        return buf.toString();
    }

    private String cache = null;
}
