package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Moves the caret to the first message of the edited source. */
class JumpToFirstMessageAction implements ActionListener {
    final EditorContext panel;

    JumpToFirstMessageAction(EditorContext panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (this.panel.currentSource == null) return;
        JumpToNextMessageAction.showMessage(this.panel, MessageStore.getInstance().getFirstMessage(this.panel.currentSource.getQualifiedName()));
    }
}
