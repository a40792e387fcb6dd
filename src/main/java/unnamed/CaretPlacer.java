/*
 * Runnable, queued on the Swing event queue, that moves the editor caret to a line and column: a
 * base position plus a line shift and a column shift.
 */
package unnamed;

class CaretPlacer implements Runnable {
	final int lineShift;
	final int columnShift;
	final int positions[];
	final DocumentAutoEditor owner;

	CaretPlacer(DocumentAutoEditor owner, int lineShift,
			int columnShift, int positions[]) {
		this.owner = owner;
		this.lineShift = lineShift;
		this.columnShift = columnShift;
		this.positions = positions;
	}

	@Override
	public void run() {

		System.out.println("EDF:lpr=" + (lineShift) + ", cpr=" + columnShift);
		// Adds the shifts to the base line and column, takes one off the column, and turns the
		// result into a document offset.
		int position = DocumentUtils.getOffsetInLine(
				owner.editor.document, positions[0] + lineShift,
				positions[1] + columnShift - 1);
		owner.editor.editorPane.setCaretPosition(position);
	}
}
