/*
 * Single-method interface turning an object into a display string.
 */
package unnamed;

public interface Labeler {
    String format(Object obj);
}
