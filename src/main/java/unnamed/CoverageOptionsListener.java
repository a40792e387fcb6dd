package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBoxMenuItem;

class CoverageOptionsListener implements ActionListener {

    final JCheckBoxMenuItem ct;

    final JCheckBoxMenuItem du;

    final UndoJumpPopupListener parent;

    CoverageOptionsListener(UndoJumpPopupListener parent, JCheckBoxMenuItem ct, JCheckBoxMenuItem du) {
        this.parent = parent;
        this.ct = ct;
        this.du = du;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Both flags are saved on every toggle, and the editor then reloads them so the display
        // follows.
        ExternalToolDialogs.setCoverageDisplayFlags(ct.isSelected(), du.isSelected());
        parent.toolbar.editor.loadFlags();
    }
}
