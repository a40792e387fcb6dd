/*
 * Enables the undo and redo buttons only while the editor's navigation history has a step in that
 * direction. Both buttons are recomputed on every history change.
 */
package unnamed;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class JumpHistoryChangeListener implements ChangeListener {

    final NavigationToolBar toolbar;

    JumpHistoryChangeListener(NavigationToolBar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public void stateChanged(ChangeEvent e) {
        toolbar.undoButton.setEnabled(toolbar.editor.navigationHistory.hasUndo());
        toolbar.redoButton.setEnabled(toolbar.editor.navigationHistory.hasRedo());
    }
}
