/*
 * Extends TableRow with a call that stores a value at an index.
 */
package unnamed;

public interface IndexedValueListener extends TableRow {
	void putValue(int index, Object value);
}
