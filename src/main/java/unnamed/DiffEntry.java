package unnamed;

/**
 * Represents a change of an element in a diff.
 *
 * @see Diff#getChanges
 */
public 
class DiffEntry {  
  /**
   * Pairs a change type with the element it applies to; getChanges returns these in sequence
   * order.
   */
  private ChangeType type;
  private Object value;
  public DiffEntry( ChangeType type, Object value ){
    this.type = type;
    this.value = value;
  }
  /** Returns whether the element was added, removed or kept */
  public ChangeType getType() { return type; }
  /** The element that was added, removed or kept */
  public Object getValue() { return value; }
  @Override
  public String toString() { return type.toString() + value.toString(); }
}
