/*
 * Copies the check box state to the editor side panel's visibility: selected shows the panel,
 * cleared hides it. UndoJumpPopupListener builds a new box for each popup.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBoxMenuItem;

class DocHitsPanelVisibilityListener implements ActionListener {

    final JCheckBoxMenuItem item;

    final UndoJumpPopupListener parent;

    DocHitsPanelVisibilityListener(UndoJumpPopupListener parent, JCheckBoxMenuItem item) {
        this.parent = parent;
        this.item = item;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        parent.toolbar.editor.getSidePanel().setVisible(item.isSelected());
    }
}
