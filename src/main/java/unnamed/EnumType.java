package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Outline node for an enum declaration. Constant names are kept in enumConstants, and nested body
 * declarations become child nodes.
 */
public class EnumType extends TypeNode {
    public String simpleName = "";
    public String qualifiedName;
    public int[] modifiers;
    public String modifierText;
    public List enumConstants = new ArrayList();
    private final SourceModel unit;

    public EnumType(SourceModel cu, ParseNode node,
                    ParseNode modifier, TypeNode parent) {
        super("enum", parent, node);

        unit = cu;
        kind = 3;
        optional = false;
        modifiers = NodeHelper.modifiersOf(modifier);
        modifierText = NodeUtil.codesToString(modifiers);
        // The node's range starts at the modifiers when there are any, otherwise at the enum node
        // itself.
        if (modifier.childCount() > 0)
            setBeginToken(NodeHelper.beginTokenOf(modifier));
        else
            setBeginToken(NodeHelper.beginTokenOf(node));
        setEndToken(NodeHelper.endTokenOf(node));
        // childAt(1) is read as the name and childAt(2) as the member list, so the node must have
        // at least three children.
        simpleName = node.childAt(1).toString();
        collectMembers(node.childAt(2));
        StringBuilder buf = new StringBuilder();
        // A nested enum gets the parent's typeName plus "$", as in "Outer$Color". A top-level enum
        // gets the package text plus a dot only when that text is non-empty, as in "p.q.Color" or
        // plain "Color".
        if (parent != null) {
            buf.append(parent.typeName());
            buf.append("$");
        } else {
            buf.append(unit.packageDecl.toString());
            if (buf.length() > 0)
                buf.append(".");
        }
        buf.append(simpleName);
        qualifiedName = buf.toString();
        // EnumConstant children of an EnumBody child are recorded both as names and as child
        // nodes.
        ParseNode body = NodeHelper.findChild(node, "EnumBody");
        if (body != null) {
            for (Iterator iter = body.children.iterator(); iter.hasNext();) {
                ParseNode n = (ParseNode) iter.next();
                if (n.toString().equals("EnumConstant"))
                    addConstant(n);
            }
        }
    }

    private void addConstant(ParseNode n) {
        EnumConstantDecl con = new EnumConstantDecl(n);
        // Concatenation always stores a String. A null name is stored as "null".
        enumConstants.add(con.name + "");
        add(con);
    }

    @Override
    public void dispose() {
        super.dispose();
        enumConstants.clear();
        qualifiedName = null;
        simpleName = null;
        modifierText = null;
        modifiers = null;
    }

    /**
     * Only direct children are scanned. Constants add just their name, and body declarations go to
     * ClassNode.addMember with this enum as owner.
     */
    private void collectMembers(ParseNode node) {
        Iterator iter = node.children.iterator();
        while (iter.hasNext()) {
            ParseNode obj = (ParseNode) iter.next();
            if (obj.toString().equals("EnumConstant")) {
                String name = obj.childAt(1).toString();
                enumConstants.add(name);
            } else {
                if (obj.toString().equals("ClassOrInterfaceBodyDeclaration"))
                    ClassNode.addMember(unit, obj, this, this);
            }
        }
    }

    @Override
    public String toString() {
        return simpleName + "";
    }

    @Override
    public String label() {
        return simpleName;
    }

    @Override
    public String typeName() {
        return qualifiedName;
    }

    @Override
    public int[] getModifiers() {
        return modifiers;
    }

    @Override
    public boolean isPublic() {
        return NodeUtil.hasCode48(modifiers);
    }

    @Override
    public boolean isStatic() {
        return NodeUtil.hasCode46(modifiers);
    }
}
