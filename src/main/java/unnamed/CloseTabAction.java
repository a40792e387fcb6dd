package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Saves and closes the tab of the current source
 */
class CloseTabAction implements ActionListener {
    final EditorContext panel;

    CloseTabAction(EditorContext panel) {
        super();
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // All changed files are saved, not just this one, before the tab closes.
        this.panel.saveAll();
        this.panel.closeTab(this.panel.currentSource);
    }
}
