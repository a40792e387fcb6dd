/*
 * Looks for the expression at the given line start offsets: the constructor walks the node's
 * parsed unit with NodeFinder and keeps the string form of the deepest node only when it is an
 * AstNameExpr. Otherwise, including when there is no parsed unit, getResult returns null.
 */
package unnamed;

public final class DotCompletion {

    String result = null;


    public DotCompletion(ClassLoaderSource classSource, SourceNode node, ConsoleDocument document, int[] currentLineStartOffsets) {

        System.out.println("new dot completion");

        ValueHolder action = node.getParsedUnit();

        if (action != null) {
            System.out.println("@@@@@@@@@@@ looking for expr by visiting");
            Node2 deepestNode = findDeepestNode(action.getValue(), currentLineStartOffsets);

            if (deepestNode != null) {
                System.out.println("@@@ FOUND: Deepest node (of type " + deepestNode.getClass() + ")");

                if (deepestNode instanceof AstNameExpr) {
                    result = "" + deepestNode;
                }


            }
        }


    }

    boolean isPartial() {
        return false;
    }

    String getResult() {
        return result;
    }

    public static Node2 findDeepestNode(CompositeNode body, int[] currentLineStartOffsets) {
        // The one-element array lets the visitor write back its match; it stays null when nothing
        // is found.
        Node2[] deepestNode = new Node2[1];
        System.out.println("  inspect Japa CU ");
        body.accept(new NodeFinder(currentLineStartOffsets, deepestNode), "arg");

        return deepestNode[0];
    }
}
