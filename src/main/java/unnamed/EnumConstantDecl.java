/*
 * Records an enum constant's name and source range from a parse node. The name is the node's
 * second child turned into text by string concatenation, so a null child gives "null".
 */
package unnamed;

public final class EnumConstantDecl extends SourceNode3 {

    public String name;

    public EnumConstantDecl(ParseNode node) {
        super("enum const");
        // The node needs at least two children, or this index throws.
        Object element = node.children.get(1);
        name = "" + element;
        setBeginToken(NodeHelper.getBegin(node));
        setEndToken(NodeHelper.getEnd(node));
    }

    @Override
    public String toString() {
        return name;
    }

    @Override
    public void dispose() {
        super.dispose();
        name = null;
    }
}
