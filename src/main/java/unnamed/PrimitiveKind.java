/*
 * A closed set of eight kinds, stored by PrimitiveNode as its kind.
 */
package unnamed;

public enum PrimitiveKind {
  Boolean, Char, Byte, Short, Int, Long, Float, Double
}
