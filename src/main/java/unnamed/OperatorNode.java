package unnamed;

import java.util.List;

/**
 * A field declaration with modifiers, a type and variable declarators. The type and variables are
 * adopted as children of this node.
 */
public final class OperatorNode extends ExpressionNode
{
   private int modifiers;
   private ExprNode type;
   private List variables;


   /**
    * Leaves the fields unset and adopts nothing. The setters must be used to attach children.
    */
   public OperatorNode()
   {
   }

   public OperatorNode(int startLine, int startOffset, int endLine, int endOffset, LabelNode javaDoc, int modifiers, List annotations, ExprNode type, List variables)
   {
      super(startLine, startOffset, endLine, endOffset, annotations, javaDoc);
      // Setters are used here rather than field assignments so that the type and variables get
      // adopted.
      setModifiers(modifiers);
      setType(type);
      setVariables(variables);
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

   public int getModifiers()
   {
      return modifiers;
   }

   public ExprNode getType()
   {
      return type;
   }

   public List getVariables()
   {
      return variables;
   }

   public void setModifiers(int modifiers)
   {
      this.modifiers = modifiers;
   }

   public void setType(ExprNode type)
   {
      this.type = type;
      // Each call adopts the new type. Replacing the type does not release the old one.
      adoptChild(this.type);
   }

   public void setVariables(List variables)
   {
      this.variables = variables;
      // The operand list is stored as given, not copied.
      adoptChildren(this.variables);
   }

}
