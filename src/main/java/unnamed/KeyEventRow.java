/*
 * Table row describing one key: column 0 is its name, 1 its code, 2 its modifiers and 3 its usage.
 * Any other index returns a placeholder, so 5 gives "col5".
 */
package unnamed;

class KeyEventRow implements TableRow {
	final String name;
	final int code;
	int modifiers= 0;
	int usage = 0;

	
	KeyEventRow(String name, int code) {
		super();
		this.name = name;
		this.code = code;
		mark = 0;
	}

	int mark;

	@Override
	public final Object getValue(int colIndex) {

		if (colIndex == 0) {
			return name;
		} else if (colIndex == 1) {
			return code;
		} else if (colIndex == 2) {
			return modifiers;
		} else if (colIndex == 3) {
			return usage;
		} else {
			return "col" + colIndex;
		}
	}

}
