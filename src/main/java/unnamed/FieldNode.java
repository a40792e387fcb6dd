/*
 * Represents a syntax tree expression made of a target expression, a value expression and an
 * operator flag node. Its line and column bounds are passed to Expression. Visitors reach it by
 * double dispatch through evaluate and accept.
 */
package unnamed;

public final class FieldNode extends Expression {
   private Expression target;
   private Expression value;
   private FlagNode operator;

   /**
    * Leaves target, value and operator null until the setters are called.
    */
   public FieldNode() {
   }

   public FieldNode(final int line, final int column, final int xEndLine, final int endColumn, final Expression target, final Expression value, final FlagNode operator ) {
      super(line, column, xEndLine, endColumn);
      setTarget(target);
      setValue(value);
      setOperator(operator);
   }

   /**
    * Calls the visitor overload for this node type and returns whatever the visitor computes.
    */
   @Override
   public Object evaluate(final ValueVisitor visitor, final Object type) {
      return visitor.visit(this, type);
   }

   /**
    * Same dispatch, for visitors that return nothing.
    */
   @Override
   public void accept(final VoidVisitor visitor, final Object arg) {
      visitor.visit(this, arg);
   }

   public FlagNode getOperator() {
      return operator;
   }

   public Expression getTarget() {
      return target;
   }

   public Expression getValue() {
      return value;
   }

   public void setOperator(final FlagNode operator) {
      this.operator = operator;
   }

   /**
    * The target and value nodes go through adoptChild, so setting them, including from the
    * constructor, links them as children. The operator is only stored.
    */
   public void setTarget(final Expression target) {
      this.target = target;
      adoptChild(this.target);
   }

   public void setValue(final Expression value) {
      this.value = value;
      adoptChild(this.value);
   }
}
