package unnamed;

import java.util.List;

/**
 * Declaration node with an enabled flag and three child lists: bounds, labels and values.
 */
public final class ListBlock
extends NamedDeclaration {
  
  private boolean          enabled;

  private List                  bounds;

  private List                  labels;

  private List                  values;

  public ListBlock() {}

  public ListBlock(final int beginLine, final int beginColumn, final int endLine, final int endColumn, final LabelNode nameNode,
                   final int modifiers, final List annotations, final boolean enabled, final String name, final List bounds, final List labels, final List values, final List members) {
    // The superclass takes annotations before nameNode, which is the reverse of this constructor's
    // order.
    super(beginLine, beginColumn, endLine, endColumn, annotations, nameNode, modifiers, name, members);
    setEnabled(enabled);
    setBounds(bounds);
    setLabels(labels);
    setValues(values);
  }

  @Override
  public Object evaluate(final ValueVisitor visitor, final Object arg) {
    return visitor.visit(this, arg);
  }

  @Override
  public void accept(final VoidVisitor visitor, final Object arg) {
    visitor.visit(this, arg);
  }

  public List getLabels() {
    return labels;
  }
  
  public List getValues() {
    return values;
  }

  public List getBounds() {
    return this.bounds;
  }

  public boolean isEnabled() {
    return this.enabled;
  }

  /**
   * Each list setter also hands its list to setChildren, so replace a list through its setter, not
   * by assigning the field.
   */
  public void setLabels(final List labels) {
    this.labels = labels;
    adoptChildren(this.labels);
  }
  
  public void setValues(final List values) {
    this.values = values;
    adoptChildren(this.values);
  }

  public void setEnabled(final boolean enabled) {
    this.enabled = enabled;
  }

  public void setBounds(final List bounds) {
    this.bounds = bounds;
    adoptChildren(this.bounds);
  }
}
