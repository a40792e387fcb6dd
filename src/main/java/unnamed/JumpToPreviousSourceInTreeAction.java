package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Opens the source that precedes the edited one in the project tree. */
class JumpToPreviousSourceInTreeAction implements ActionListener {
    final EditorContext panel;

    JumpToPreviousSourceInTreeAction(EditorContext panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        JumpToNextSourceInTreeAction.openNeighbour(this.panel, false);
    }
}
