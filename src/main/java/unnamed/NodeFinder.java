package unnamed;

/**
 * Visitor that stores into result[0] the deepest node of a compilation unit containing the
 * position {line, column} (both from 0).
 */
final class NodeFinder extends DepthFirstVisitor {
    final int[] position;
    final Node2[] result;

    NodeFinder(int[] position, Node2[] result) {
        this.position = position;
        this.result = result;
    }

    @Override
    public void visit(CompositeNode node, final Object arg) {
        result[0] = CuInspector.inspect(node, position);
    }
}
