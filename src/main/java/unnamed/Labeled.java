package unnamed;

/** Interface implemented by nodes that have a textual label. */
public interface Labeled {
  /** Return the label string of this node. */
  String label();
}
