/*
 * Tree node for a static initializer block, with kind 6 and its span taken from the parse node.
 */
package unnamed;

@SuppressWarnings("serial")
public class StaticInitializerNode extends SourceNode3 {
    public StaticInitializerNode( ParseNode node) {
        super("static initializer");
        kind = 6;
        setBeginToken(NodeHelper.beginTokenOf(node));
        setEndToken(NodeHelper.endTokenOf(node));
    }
}
