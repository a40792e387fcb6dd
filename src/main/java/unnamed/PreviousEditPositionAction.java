package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Moves the caret to the previous edit position. */
class PreviousEditPositionAction implements ActionListener {
    final EditorContext panel;

    PreviousEditPositionAction(EditorContext panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        this.panel.navigationHistory.jumpToPreviousEdit();
    }
}
