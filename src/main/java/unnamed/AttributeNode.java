package unnamed;

/**
 * Declarator id that carries a name and an array count.
 */
public final class AttributeNode extends Node2 {

	private String name;
	private int arrayCount;

	/**
	 * Leaves name null and array count 0 until the setters are called.
	 */
	public AttributeNode() { }

	public AttributeNode(int startLine, int startColumn, int endLine, int endColumn, String name, int arrayCount) {
		super(startLine, startColumn, endLine, endColumn);
		this.setName(name);
		this.setArrayCount(arrayCount);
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

	public int getArrayCount() {
		return arrayCount;
	}

	public String getName() {
		return name;
	}

	public void setArrayCount(int arrayCount) {
		this.arrayCount = arrayCount;
	}

	public void setName(String id) {
		name = id;
	}
}
