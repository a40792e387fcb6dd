package unnamed;

public final class FieldNode extends Expression {
   private Expression typeNode;
   private Expression valueNode;
   private FlagNode flagNode;

   public FieldNode() {
   }

   public FieldNode(final int line, final int column, final int xEndLine, final int endColumn, final Expression typeNode, final Expression valueNode, final FlagNode flagNode ) {
      super(line, column, xEndLine, endColumn);
      setTypeNode(typeNode);
      setValueNode(valueNode);
      setFlagNode(flagNode);
   }

   /**
    * Double dispatch picks the visitor overload written for FieldNode.
    */
   @Override
   public Object evaluate(final ValueVisitor visitor, final Object type) {
      return visitor.visit(this, type);
   }

   @Override
   public void accept(final VoidVisitor visitor, final Object arg) {
      visitor.visit(this, arg);
   }

   public FlagNode getFlagNode() {
      return flagNode;
   }

   public Expression getTypeNode() {
      return typeNode;
   }

   public Expression getValueNode() {
      return valueNode;
   }

   public void setFlagNode(final FlagNode flagNode) {
      this.flagNode = flagNode;
   }

   /**
    * The type and value nodes go through adoptChild, so setting them, including from the
    * constructor, links them as children. The flag node is only stored.
    */
   public void setTypeNode(final Expression typeNode) {
      this.typeNode = typeNode;
      adoptChild(this.typeNode);
   }

   public void setValueNode(final Expression valueNode) {
      this.valueNode = valueNode;
      adoptChild(this.valueNode);
   }
}
