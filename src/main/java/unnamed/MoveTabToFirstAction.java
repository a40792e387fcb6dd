package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Moves the tab of the current source to the first position
 */
class MoveTabToFirstAction implements ActionListener {
    final EditorContext panel;

    MoveTabToFirstAction(EditorContext panel) {
        super();
        this.panel = panel;
    }


    @Override
    public void actionPerformed(ActionEvent e) {
        // Saves all changed files first, then puts this tab at position one.
        this.panel.saveAll();
        this.panel.toolBar.moveTabToFront(this.panel.currentSource);
    }
}
