package unnamed;

/**
 * Array access with a name and an index child; both visitor kinds dispatch to their PairNode
 * overload.
 */
public final class PairNode extends Expression
{
	public PairNode()
	{
		super();
	}
	public PairNode(int beginLine, int beginColumn, int endLine, int endColumn, final Expression name, final Expression index)
	{
		super(beginLine, beginColumn, endLine, endColumn);
		setName(name);
		setIndex(index);
	}
	public Object evaluate(ValueVisitor v, Object arg) {
		return v.visit(this, arg);
	}

	public void accept(VoidVisitor v, Object arg) {
		v.visit(this, arg);
	}
	public Expression getIndex()
	{
		return this.index;
	}
	public Expression getName()
	{
		return this.name;
	}
	
	/**
	 * Each setter stores the child before adopting it, so the field already holds it during
	 * adoptChild.
	 */
	public void setIndex(Expression index) {
		this.index = index;
		adoptChild(this.index);
	}
	public void setName(Expression name) {
		this.name = name;
		adoptChild(this.name);
	}
	
	
	private Expression name, index;
}
