package unnamed;

import java.util.List;

/*
 * Grammar node that dispatches visitors to itself.
 */


public final class Instruction
    extends NamedDeclaration {

  public Instruction() {
  }

  public Instruction(int startLine, int startColumn, int endLine, int endColumn, LabelNode javaDoc,
                     int modifiers, List annotations, String name, List members) {
    // The superclass takes annotations before javaDoc, the reverse of this constructor's
    // parameter order.
    super(startLine, startColumn, endLine, endColumn, annotations, javaDoc, modifiers, name, members);
  }

  @Override
  public Object evaluate(ValueVisitor visitor, Object param) {
    // The overload for Instruction is chosen by the static type of this.
    return visitor.visit(this, param);
  }

  @Override
  public void accept(VoidVisitor visitor, Object param) {
    visitor.visit(this, param);
  }
}
