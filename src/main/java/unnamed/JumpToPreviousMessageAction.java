package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Moves the caret to the previous message of the edited source. */
class JumpToPreviousMessageAction implements ActionListener {
    final EditorContext panel;

    JumpToPreviousMessageAction(EditorContext panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (this.panel.currentSource == null) return;
        // A message on the caret line itself counts as previous, so the search starts one line up.
        JumpToNextMessageAction.showMessage(this.panel, MessageStore.getInstance().getPreviousMessage(this.panel.currentSource.getQualifiedName(), JumpToNextMessageAction.caretLine(this.panel) - 1));
    }
}
