package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Closes the top completion window of the {@link EditorContext}
 */
class CloseCompletionDialogAction implements ActionListener {
    final EditorContext panel;

    CloseCompletionDialogAction(EditorContext panel) {
        super();
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Only the topmost completion window closes, so each press closes one.
        this.panel.completionManager.closeTop();
    }
}
