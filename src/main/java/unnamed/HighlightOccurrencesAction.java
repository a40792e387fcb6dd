package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Highlights every occurrence of the selection, or of the word at the caret. */
class HighlightOccurrencesAction implements ActionListener {
    final EditorContext panel;

    HighlightOccurrencesAction(EditorContext panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        this.panel.highlighter.highlightOccurrences(this.panel.getSelectionOrWordAt(-1), false);
    }
}
