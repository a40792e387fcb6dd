package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Selects the tab left of the current one. */
class SelectPreviousTabAction implements ActionListener {
    final EditorContext panel;

    SelectPreviousTabAction(EditorContext panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        this.panel.toolBar.selectPrevious();
    }
}
