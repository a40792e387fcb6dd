package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Inserts 'this.name = name;' under the caret's line for the variable at the caret. */
class AssignMemberAction implements ActionListener {
    final EditorContext panel;

    AssignMemberAction(EditorContext panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (!this.panel.editorPane.isEditable()) return;
        final String name = this.panel.getSelectionOrWordAt(-1);
        if (name == null || name.trim().isEmpty()) return;
        final javax.swing.text.Element line = PrependFinalAction.caretLine(this.panel);
        final String ws = DocumentUtils.getLeadingWhitespace(PrependFinalAction.lineText(this.panel, line));
        // A new line after the caret's line assigns the variable to the field of the same name.
        final int end = Math.min(line.getEndOffset(), this.panel.document.getLength());
        this.panel.document.insertText((end == line.getEndOffset() ? "" : "\n") + ws + "this." + name.trim() + " = " + name.trim() + ";\n", end);
    }
}
