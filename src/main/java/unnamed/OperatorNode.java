package unnamed;

import java.util.List;

/**
 * An operator expression with a precedence, a target and operands. The target and operands are
 * adopted as children of this node.
 */
public final class OperatorNode extends ExpressionNode
{
   private int precedence;
   private ExprNode target;
   private List operands;


   /**
    * Leaves the fields unset and adopts nothing. The setters must be used to attach children.
    */
   public OperatorNode()
   {
   }

   public OperatorNode(int startLine, int startOffset, int endLine, int endOffset, LabelNode nodeContext, int precedence, List comments, ExprNode target, List operands)
   {
      super(startLine, startOffset, endLine, endOffset, comments, nodeContext);
      // Setters are used here rather than field assignments so that the target and operands get
      // adopted.
      setPrecedence(precedence);
      setTarget(target);
      setOperands(operands);
   }

   @Override
   public Object evaluate(ValueVisitor v, Object arg)
   {
      return v.visit(this, arg);
   }

   @Override
   public void accept(VoidVisitor v, Object arg)
   {
      v.visit(this, arg);
   }

   public int getPrecedence()
   {
      return precedence;
   }

   public ExprNode getTarget()
   {
      return target;
   }

   public List getOperands()
   {
      return operands;
   }

   public void setPrecedence(int precedence)
   {
      this.precedence = precedence;
   }

   public void setTarget(ExprNode target)
   {
      this.target = target;
      // Each call adopts the new target. Replacing the target does not release the old one.
      adoptChild(this.target);
   }

   public void setOperands(List operands)
   {
      this.operands = operands;
      // The operand list is stored as given, not copied.
      adoptChildren(this.operands);
   }

}
