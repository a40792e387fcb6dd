package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Selects the first occurrence in the document of the selection or word at the caret. */
class SelectFirstOccurrenceAction implements ActionListener {
    final EditorContext panel;

    SelectFirstOccurrenceAction(EditorContext panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        SelectNextOccurrenceAction.selectOccurrence(this.panel, true, true);
    }
}
