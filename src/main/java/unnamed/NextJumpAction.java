package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Goes forward again to the position of a jump undone before. */
class NextJumpAction implements ActionListener {
    final EditorContext panel;

    NextJumpAction(EditorContext panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        this.panel.navigationHistory.redoJump();
    }
}
