package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Moves the tab of the current source to the right
 */
class MoveTabRightAction implements ActionListener {
    final EditorContext panel;

    MoveTabRightAction(EditorContext panel) {
        super();
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Saves all changed files first; +1 moves the tab one position toward the end.
        this.panel.saveAll();
        this.panel.toolBar.moveTab(this.panel.currentSource, +1);
    }
}
