/*
 * Builds a constructor or method declaration record from two parse nodes. node2 supplies the
 * modifiers and, when it has children, the start position. node supplies the name, an optional
 * return type, the thrown-types and body ranges, the parameters and the end. toString and
 * toSignature render these fields, and dispose clears them.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

public class ConstructorDecl extends SourceNode3 implements Modifiable {

    public int[] modifiers;

    public String modifierString;

    public String name = "";

    String parameterList = "";

    String returnType = null;

    public final List parameters;

    public Range thrownTypes;

    public Range bodyRange;

    public ConstructorDecl(ParseNode node, ParseNode node2) {
        super("constructor");
        kind = 2;
        modifiers = NodeHelper.getModifiers(node2);
        modifierString = NodeUtil.codesToString(modifiers);
        // If node2 has no children, the start falls back to node's begin, so the range always gets
        // a start.
        if (node2.childCount() > 0) {
            setBeginToken(NodeHelper.getBegin(node2));
        } else {
            setBeginToken(NodeHelper.getBegin(node));
        }
        setEndToken(NodeHelper.getEnd(node));
        ParseNode first = (ParseNode) node.children.get(0);
        int k = first.getKind();
        // If the first child is an identifier, it is the name and returnType stays null. Otherwise
        // the first child's text becomes returnType and the second child is the name. For example,
        // children "int", "foo" give name "foo" and returnType "int".
        if (k == JavaParser.IDENTIFIER) {
            name = first.toString();
        } else {
            ParseNode second = (ParseNode) node.children.get(1);
            name = second.toString();
            ParseNode typeNode = (ParseNode) node.children.get(0);
            returnType = NodeHelper.getText(typeNode);
        }
        // Index 1 onward is scanned, and children of kind 81 and 82 are kept. If a kind occurs
        // twice, the last one wins.
        for (int i = 1; i < node.childCount(); i++) {
            ParseNode child = node.childAt(i);
            int kind2 = child.getKind();
            if (kind2 == 81) {
                thrownTypes = child.token;
            } else if (kind2 == 82) {
                bodyRange = child.token;
            }
        }
        parameters = NodeHelper.getParameters(NodeHelper.findChild(node, "FormalParameters"));
        // parameterList joins the parameters with ", " and is what toString shows.
        parameterList = TextUtil.join(parameters, ", ");
    }

    @Override
    public void dispose() {
        super.dispose();
        if (parameters != null) {
            parameters.clear();
        }
        modifierString = null;
        modifiers = null;
        bodyRange = null;
        thrownTypes = null;
        name = null;
        parameterList = null;
    }

    @Override
    public String toString() {
        // For example, name "foo", parameterList "int a" and returnType "int" give "foo(int a)
        // int".
        return name + "(" + parameterList + ")" + (returnType != null ? " " + returnType : "");
    }

    @Override
    public final int[] getModifiers() {
        return modifiers;
    }

    @Override
    public boolean isPublic() {
        return NodeUtil.hasPublic(modifiers);
    }

    @Override
    public boolean isStatic() {
        return NodeUtil.hasCode46(modifiers);
    }

    public String toSignature() {
        StringBuilder sb = new StringBuilder();
        // Modifiers appear as raw int codes in Arrays.toString form. Parameters appear by type
        // only, separated by "," with no space.
        sb.append(Arrays.toString(modifiers));
        sb.append(" ");
        if (returnType != null) {
            sb.append(returnType);
            sb.append(" ");
        }
        sb.append(name);
        sb.append("(");
        boolean isFirst = true;
        // This is an unchecked cast, so a non-Parameter element throws ClassCastException here.
        for (Parameter p : (List<Parameter>) parameters) {
            if (!isFirst) {
                sb.append(",");
            }
            sb.append(p.type);
            isFirst = false;
        }
        sb.append(")");
        return sb.toString();
    }

    private String cachedText = null;
}
