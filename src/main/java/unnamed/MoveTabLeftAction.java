package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Moves the tab of the current source to the left
 */
class MoveTabLeftAction implements ActionListener {
    final EditorContext panel;

    MoveTabLeftAction(EditorContext panel) {
        super();
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Saves all changed files first; -1 moves the tab one position toward the start.
        this.panel.saveAll();
        this.panel.toolBar.moveTab(this.panel.currentSource, -1);
    }
}
