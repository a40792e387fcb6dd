/*
 * Represents one field of a type in the source tree. The parse-node constructor reads the
 * modifiers, the type and the first declarator. Each further declarator of the same declaration
 * becomes a sibling node, built by the plain constructor with the same type and the same modifier
 * array. All of these nodes are placed in the parent through NodeUtil.insertSorted.
 */
package unnamed;

import java.util.Arrays;

public class FieldNode2 extends SourceNode3 implements Modifiable {
    public int[] modifiers;
    public String modifierText;
    public String typeName = "";
    public String name = "";

    public FieldNode2(ParseNode node, ParseNode modifier,
                      SourceNode3 parent) {
        super("field");
        kind = 0;
        modifiers = NodeHelper.modifiersOf(modifier);
        modifierText = NodeUtil.codesToString(modifiers);
        // Leading modifiers or annotations belong to the field's span, so the start comes from
        // them when any exist.
        if (modifier.childCount() > 0)
            setBeginToken(NodeHelper.beginTokenOf(modifier));
        else
            setBeginToken(NodeHelper.beginTokenOf(node));
        setEndToken(NodeHelper.endTokenOf(node));
        typeName = NodeHelper.nameOf(node.childAt(0));
        // For int a, b; the children are the type and then two VariableDeclarators: index 1 names
        // this node a, and index 2 yields a new node b.
        for (int i = 1; i < node.childCount(); i++) {
            ParseNode n = node.childAt(i);
            if (n.toString().equals("VariableDeclarator")) {
                n = n.childAt(0);
                if (i == 1) {
                    name = NodeHelper.nameOf(n);
                } else {
                    // further declarators of the same declaration become their own field nodes
                    String nm = NodeHelper.nameOf(n);
                    FieldNode2 fd = new FieldNode2(nm, typeName,
                                                   modifiers, modifierText);
                    // The sibling's positions are set after insertion and cover only the first
                    // child of its own declarator.
                    NodeUtil.insertSorted(fd, parent);
                    fd.setBeginToken(NodeHelper.beginTokenOf(n));
                    fd.setEndToken(NodeHelper.endTokenOf(n));
                }
            }
        }
        NodeUtil.insertSorted(this, parent);
    }

    public FieldNode2(String name, String type, int[] flexdecomp,
                      String flextext) {
        super("field");
        kind = 0;
        this.name = name;
        this.typeName = type;
        this.modifiers = flexdecomp;
        this.modifierText = flextext;
    }

    @Override
    public String toString() {
        // Three spaces separate name and type, and this text is also the last tie-breaker in
        // compareNodes.
        return name + "   " + typeName;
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

    @Override
    public void dispose() {
        super.dispose();
        modifiers = null;
        modifierText = null;
        name = null;
        typeName = null;
    }

    public String describe() {
        StringBuilder buf = new StringBuilder();
        buf.append(Arrays.toString(modifiers));
        buf.append(typeName);
        buf.append(" ");
        buf.append(name);
        return buf.toString();
    }

    private String cache = null;
}
