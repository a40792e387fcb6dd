/*
 * Serves as one row of a column chooser table. Column 0 gives the 1-based position, column 1 the
 * visibility flag and column 2 the name. Only the flag can be written, and writing it forwards the
 * change to the owner model.
 */
package unnamed;

class ColumnState implements IndexedValueListener { // une colonne
	final RowMapper owner;
	final int index;
	final String name;
	private boolean selected; // true = visible
	
	ColumnState(int index, String name, boolean selected, RowMapper owner) {
		this.owner = owner; this.index = index; this.name = name;
		this.selected = selected;
	}

	public final Object getValue(int colIdx) {
		// Index 0 shows as 1, and any column past 2 shows as "??".
		if(colIdx == 0) return index + 1;
		else if(colIdx == 1) return selected;
		else if(colIdx == 2) return name;
		return "??";
	}

	public final void putValue(int colIdx, Object x) {
		if(colIdx == 1) {
			// The value is parsed from its string form, so only a case-insensitive "true" turns
			// the column on; null or anything else turns it off.
			selected = Boolean.parseBoolean("" + x);
			owner.setColumnSelected(index, selected);
		}
	}    
}
