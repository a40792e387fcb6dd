/*
 * Node subclass for visitor double dispatch: evaluate and accept pass this concrete type to the
 * visitor's visit overload, and evaluate returns the visitor's result.
 */
package unnamed;

public final class VisitableNode extends Node {

	public VisitableNode() {
	}

	public VisitableNode(int startLine, int startOffset, int endLine,
			int endOffset, String label) {
		super(startLine, startOffset, endLine, endOffset, label);
	}

	@Override
	public Object evaluate(ValueVisitor v, Object arg) {
		return v.visit(this, arg);
	}

	@Override
	public void accept(VoidVisitor v, Object arg) {
		v.visit(this, arg);
	}
}
