package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Jumps to the previous method or field declaration. */
class JumpToPreviousAttributeAction implements ActionListener {
    final EditorContext panel;

    JumpToPreviousAttributeAction(EditorContext panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        JumpToNextAttributeAction.jumpToMember(this.panel, false);
    }
}
