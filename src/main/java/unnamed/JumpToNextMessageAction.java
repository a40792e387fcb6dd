package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Moves the caret to the next compiler or tool message of the edited source. */
class JumpToNextMessageAction implements ActionListener {
    final EditorContext panel;

    JumpToNextMessageAction(EditorContext panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (this.panel.currentSource == null) return;
        showMessage(this.panel, MessageStore.getInstance().getNextMessage(this.panel.currentSource.getQualifiedName(), caretLine(this.panel)));
    }

    /** Moves the caret to the message's line and column (message lines count from 1). */
    static void showMessage(EditorContext panel, LineMessage m) {
        if (m == null) return;
        panel.highlighter.selectElement(Math.max(m.getLineNumber(), 1) - 1, m.getColumn());
    }

    static int caretLine(EditorContext panel) {
        return DocumentUtils.getLineOfOffset(panel.document, panel.editorPane.getCaretPosition()) + 1;
    }
}
