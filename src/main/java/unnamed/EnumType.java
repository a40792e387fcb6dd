/*
 * Builds the tree node for an enum declaration from its parse node. It first declares the name and
 * modifiers through the base type. It then walks the EnumBody twice: once to record constant names
 * and add member declarations through ClassNode.addMember, and once to attach an EnumConstantDecl
 * child for each constant.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class EnumType extends TypeNode {
    public List enumConstants = new ArrayList();
    private final SourceModel unit;

    public EnumType(SourceModel cu, ParseNode node,
                    ParseNode modifier, TypeNode parent) {
        super("enum", parent, node);

        unit = cu;
        // Kind 3 decides where enums fall among other node kinds when siblings are compared.
        kind = 3;
        optional = false;
        // childAt(1) is read as the name. The name comes first, as nested types take it for theirs.
        declare(cu, node, modifier, node.childAt(1).toString());
        // EnumConstant children of the EnumBody are recorded both as names and as child nodes.
        ParseNode body = NodeHelper.findChild(node, "EnumBody");
        if (body != null) {
            collectMembers(body);
            for (Iterator iter = body.children.iterator(); iter.hasNext();) {
                ParseNode n = (ParseNode) iter.next();
                if (n.toString().equals("EnumConstant"))
                    addConstant(n);
            }
        }
    }

    private void addConstant(ParseNode n) {
        EnumConstantDecl con = new EnumConstantDecl(n);
        add(con);
    }

    @Override
    public void dispose() {
        super.dispose();
        enumConstants.clear();
    }

    /**
     * Children that are neither EnumConstant nor ClassOrInterfaceBodyDeclaration are ignored.
     * Members are added with this enum passed for both node arguments.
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
}
