package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Replaces the backslashes of the selected path (or of the caret's line) by slashes. */
class ConvertPathAction implements ActionListener {
    final EditorContext panel;

    ConvertPathAction(EditorContext panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (!this.panel.editorPane.isEditable()) return;
        // Without a selection the caret's line is converted.
        if (this.panel.editorPane.getSelectionStart() == this.panel.editorPane.getSelectionEnd()) {
            final javax.swing.text.Element line = PrependFinalAction.caretLine(this.panel);
            this.panel.editorPane.select(line.getStartOffset(), Math.min(line.getEndOffset() - 1, this.panel.document.getLength()));
        }
        final String s = this.panel.editorPane.getSelectedText();
        if (s != null) this.panel.editorPane.replaceSelection(s.replace('\\', '/'));
    }
}
