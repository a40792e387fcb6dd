package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Moves the caret to the last message of the edited source. */
class JumpToLastMessageAction implements ActionListener {
    final EditorContext panel;

    JumpToLastMessageAction(EditorContext panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (this.panel.currentSource == null) return;
        JumpToNextMessageAction.showMessage(this.panel, MessageStore.getInstance().getLastMessage(this.panel.currentSource.getQualifiedName()));
    }
}
