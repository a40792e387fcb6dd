package unnamed;

/**
 * general AST node that has a visit method.
 */
public final class VisitableNode3 extends ExpressionNode
  {
  /**
   * Constructs a new <code>VisitableNode3</code>.
   */
  public VisitableNode3()
    {
      super ();
    }

  public VisitableNode3 (int line0, int column0, int line1, int column1, LabelNode context)
    {
    // Keeps the given start and end positions and passes null as the fifth argument.
    super (line0, column0, line1, column1, null, context);
    }

  /**
   * {@inheritDoc}
   */
  @Override
  public Object evaluate(ValueVisitor v, Object arg)
    {
    // Dispatches to the visitor's overload for this node type and returns its result.
    return v.visit (this, arg);
    }

  /**
   * {@inheritDoc}
   */
  @Override
  public void accept (VoidVisitor v, Object arg)
    {
    v.visit (this, arg);
    }
  }
