package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Puts 'final ' before the declaration on the caret's line. */
class PrependFinalAction implements ActionListener {
    final EditorContext panel;

    PrependFinalAction(EditorContext panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (!this.panel.editorPane.isEditable()) return;
        final javax.swing.text.Element line = caretLine(this.panel);
        final String text = lineText(this.panel, line);
        if (text.trim().startsWith("final ")) return;
        this.panel.document.insertText("final ", line.getStartOffset() + DocumentUtils.getLeadingWhitespace(text).length());
    }

    /** The caret's line, without its line end. */
    static javax.swing.text.Element caretLine(EditorContext panel) {
        return panel.document.getParagraphElement(panel.editorPane.getCaretPosition());
    }

    static String lineText(EditorContext panel, javax.swing.text.Element line) {
        return panel.document.textBetween(line.getStartOffset(), Math.min(line.getEndOffset(), panel.document.getLength()));
    }
}
