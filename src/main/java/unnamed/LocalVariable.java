/*
 * Holds one method parameter, read from a local variable table or made up when none exists. It
 * keeps the slot, the name and the type, with the type converted to a Java name by the owning
 * JavapClassInfo. Ordering by slot lets MemberInfo sort params into declaration order.
 */
package unnamed;

/**
 * Information about param of class method*/
public class LocalVariable implements Comparable {
    public final String name;
    final int index;
    final String type;
    final JavapClassInfo owner;

    public LocalVariable (JavapClassInfo owner, int index, String name, String type) {
        this.owner = owner;
        this.index = index;
        this.name = name;
        this.type = owner.descriptorToName(type.trim());
    }

   @Override
    public final String toString() {
       StringBuilder sb = new StringBuilder();
       sb.append(type);
       sb.append(" ");
       sb.append(name);
       return  sb.toString();
    }

   public int compareByIndex (LocalVariable o) {
            Integer i = index;
            Integer other = o.index;
            return i.compareTo(other);
        }
  @Override
  public int compareTo(Object o) {
            // Comparing with anything other than a LocalVariable throws ClassCastException.
            return compareByIndex((LocalVariable)o);
  }

}
