/*
 * One instance serves both the covered and the uncovered check boxes in the line-button popup. On
 * either toggle it stores both selection states as the coverage display flags, then has the editor
 * reload its flags.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBoxMenuItem;

class CoverageOptionsListener implements ActionListener {

    final JCheckBoxMenuItem coveredItem;

    final JCheckBoxMenuItem uncoveredItem;

    final UndoJumpPopupListener parent;

    CoverageOptionsListener(UndoJumpPopupListener parent, JCheckBoxMenuItem coveredItem, JCheckBoxMenuItem uncoveredItem) {
        this.parent = parent;
        this.coveredItem = coveredItem;
        this.uncoveredItem = uncoveredItem;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Both boxes are read on every event, so toggling one also resends the other's current
        // state.
        ExternalToolDialogs.setCoverageDisplayFlags(coveredItem.isSelected(), uncoveredItem.isSelected());
        parent.toolbar.editor.loadFlags();
    }
}
