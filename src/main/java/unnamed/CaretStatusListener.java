/*
 * On each caret move, updates the editor's scroll bar with the current line and line count, and
 * updates the position label.
 */
package unnamed;

import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

class CaretStatusListener implements CaretListener {
    final TextEditorDialog editor;

    CaretStatusListener(TextEditorDialog editor) {
        this.editor = editor;
    }

    @Override
    public void caretUpdate(CaretEvent e) {
        int[] loco = DocumentUtils.getLineAndColumn(this.editor.document, e.getDot());
        int nLines = DocumentUtils.getLineCount(this.editor.document);
        this.editor.scrollBar.setCurrentAndTotal(loco[0], nLines);
        // Line and column get 1 added for display, so index 0 shows as 1; Pos is the raw caret
        // offset.
        this.editor.positionLabel.setText("Line " + (loco[0] + 1) + " Col " + (loco[1] + 1) + " Pos " + e.getDot());
    }
}
