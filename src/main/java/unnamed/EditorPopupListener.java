/*
 * Shows the navigation history's undo stack as a popup menu beside the owner's undo button when a
 * popup-trigger mouse event arrives.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;

class EditorPopupListener extends MouseAdapter {
    final NavigationToolBar owner;

    EditorPopupListener(NavigationToolBar owner) {
        this.owner = owner;
    }

    @Override
    public void mousePressed(MouseEvent event) {
        // Platforms differ on whether press or release is the popup trigger, so both handlers run
        // this check.
        if (event.isPopupTrigger()) {
            this.showMenu(event);
        }

    }

    @Override
    public void mouseReleased(MouseEvent event) {
        if (event.isPopupTrigger()) {
            this.showMenu(event);
        }

    }

    void showMenu(MouseEvent event) {
        // When the undo stack is empty, no menu is shown.
        if (!this.owner.editor.navigationHistory.getUndoStack().isEmpty()) {
            JPopupMenu menu = this.owner.editor.navigationHistory.createHistoryMenu(this.owner.editor.navigationHistory.getUndoStack());
            menu.show(this.owner.undoButton, this.owner.undoButton.getWidth(), 0);
        }

    }
}
