package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Selects the previous occurrence of the selection or word at the caret. */
class SelectPreviousOccurrenceAction implements ActionListener {
    final EditorContext panel;

    SelectPreviousOccurrenceAction(EditorContext panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        SelectNextOccurrenceAction.selectOccurrence(this.panel, false, false);
    }
}
