package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Goes back to the position before the last jump. */
class PreviousJumpAction implements ActionListener {
    final EditorContext panel;

    PreviousJumpAction(EditorContext panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        this.panel.navigationHistory.undoJump();
    }
}
