package unnamed;

/**
 * Attribute node that carries a name and an int kind.
 */
public final class AttributeNode extends Node2 {

	private String name;
	private int kind;

	/**
	 * Leaves name null and kind 0 until the setters are called.
	 */
	public AttributeNode() { }

	public AttributeNode(int startLine, int startColumn, int endLine, int endColumn, String id, int value) {
		super(startLine, startColumn, endLine, endColumn);
		this.setName(id);
		this.setKind(value);
	}

	@Override
	public Object evaluate(ValueVisitor v, Object arg) {
		// Double dispatch, so the visitor's attribute handler gets this node.
		return v.visit(this, arg);
	}

	@Override
	public void accept(VoidVisitor v, Object arg) {
		v.visit(this, arg);
	}

	public int getKind() {
		return kind;
	}

	public String getName() {
		return name;
	}

	public void setKind(int value) {
		kind = value;
	}

	public void setName(String id) {
		name = id;
	}
}
