package unnamed;

/**
 * Expression with a left and a right child; both visitor kinds dispatch to their PairNode
 * overload.
 */
public final class PairNode extends Expression
{
	public PairNode()
	{
		super();
	}
	public PairNode(int beginLine, int beginColumn, int endLine, int endColumn, final Expression left, final Expression right)
	{
		super(beginLine, beginColumn, endLine, endColumn);
		setLeft(left);
		setRight(right);
	}
	public Object evaluate(ValueVisitor v, Object arg) {
		return v.visit(this, arg);
	}

	public void accept(VoidVisitor v, Object arg) {
		v.visit(this, arg);
	}
	public Expression getRight()
	{
		return this.right;
	}
	public Expression getLeft()
	{
		return this.left;
	}
	
	/**
	 * Each setter stores the child before adopting it, so the field already holds it during
	 * adoptChild.
	 */
	public void setRight(Expression right) {
		this.right = right;
		adoptChild(this.right);
	}
	public void setLeft(Expression left) {
		this.left = left;
		adoptChild(this.left);
	}
	
	
	private Expression left, right;
}
