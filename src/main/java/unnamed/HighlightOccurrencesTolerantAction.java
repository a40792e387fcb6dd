package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Highlights the occurrences of the selection or word, with whitespace-tolerant matching. */
class HighlightOccurrencesTolerantAction implements ActionListener {
    final EditorContext panel;

    HighlightOccurrencesTolerantAction(EditorContext panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        this.panel.highlighter.highlightOccurrences(this.panel.getSelectionOrWordAt(-1), true);
    }
}
