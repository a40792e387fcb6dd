package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Selects the last occurrence in the document of the selection or word at the caret. */
class SelectLastOccurrenceAction implements ActionListener {
    final EditorContext panel;

    SelectLastOccurrenceAction(EditorContext panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        SelectNextOccurrenceAction.selectOccurrence(this.panel, false, true);
    }
}
