/*
 * Holds the syntax-tree node for a class or interface declaration. It adds an interface flag and
 * lists of type parameters, extends entries and implements entries to what NamedDeclaration keeps.
 * Each list setter stores its list and then passes it to adoptChildren. The full constructor goes
 * through those setters, so lists given at construction and later replacements take the same path.
 * Visitors reach this node through evaluate and accept, which call back into the visitor with this
 * node.
 */
package unnamed;

import java.util.List;

/**
 * Class or interface declaration with an interface flag and three child lists: type parameters,
 * extends and implements.
 */
public final class ListBlock
extends NamedDeclaration {
  
  private boolean          isInterface;

  private List                  typeParameters;

  private List                  extendsList;

  private List                  implementsList;

  /**
   * Leaves the flag false and all three lists null until the setters are called.
   */
  public ListBlock() {}

  public ListBlock(final int beginLine, final int beginColumn, final int endLine, final int endColumn, final LabelNode javaDoc,
                   final int modifiers, final List annotations, final boolean isInterface, final String name, final List typeParameters, final List extendsList, final List implementsList, final List members) {
    // The superclass takes annotations before javaDoc, which is the reverse of this constructor's
    // order.
    super(beginLine, beginColumn, endLine, endColumn, annotations, javaDoc, modifiers, name, members);
    setInterface(isInterface);
    setTypeParameters(typeParameters);
    setExtends(extendsList);
    setImplements(implementsList);
  }

  @Override
  public Object evaluate(final ValueVisitor visitor, final Object arg) {
    // Overload resolution on the static type ListBlock picks the visitor's ListBlock-specific
    // visit method.
    return visitor.visit(this, arg);
  }

  @Override
  public void accept(final VoidVisitor visitor, final Object arg) {
    visitor.visit(this, arg);
  }

  public List getExtends() {
    return extendsList;
  }
  
  public List getImplements() {
    return implementsList;
  }

  public List getTypeParameters() {
    return this.typeParameters;
  }

  public boolean isInterface() {
    return this.isInterface;
  }

  public void setExtends(final List extendsList) {
    this.extendsList = extendsList;
    adoptChildren(this.extendsList);
  }
  
  public void setImplements(final List implementsList) {
    this.implementsList = implementsList;
    adoptChildren(this.implementsList);
  }

  public void setInterface(final boolean isInterface) {
    this.isInterface = isInterface;
  }

  public void setTypeParameters(final List typeParameters) {
    this.typeParameters = typeParameters;
    adoptChildren(this.typeParameters);
  }
}
