package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Selects the next occurrence of the selection or word at the caret. */
class SelectNextOccurrenceAction implements ActionListener {
    final EditorContext panel;

    SelectNextOccurrenceAction(EditorContext panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        selectOccurrence(this.panel, true, false);
    }

    /** Selects the occurrence of the selected text or word found from the caret (first, last, next or previous). */
    static void selectOccurrence(EditorContext panel, boolean forward, boolean fromEnd) {
        final String text = panel.getSelectionOrWordAt(-1);
        if (text == null || text.isEmpty()) return;
        final int pos;
        if (forward) {
            pos = panel.document.indexOfText(text, fromEnd ? 0 : panel.editorPane.getSelectionEnd(), false);
        } else {
            pos = panel.document.lastIndexOfText(text, fromEnd ? panel.document.getLength() : panel.editorPane.getSelectionStart() - 1, false);
        }
        if (pos < 0) return;
        panel.editorPane.setSelectionStart(pos);
        panel.editorPane.setSelectionEnd(pos + text.length());
        DocumentUtils.scrollToOffset(panel.editorPane, pos);
    }
}
