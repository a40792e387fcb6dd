/*
 * Shows the navigation history's redo stack as a popup menu beside the owner's redo button when a
 * popup-trigger mouse event arrives.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;

class ToolbarPopupListener extends MouseAdapter {
    final NavigationToolBar owner;

    ToolbarPopupListener(NavigationToolBar owner) {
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
        // When the redo stack is empty, no menu is shown.
        if (this.owner.editor.navigationHistory.getRedoStack().size() > 0) {
            JPopupMenu menu = this.owner.editor.navigationHistory.createHistoryMenu(this.owner.editor.navigationHistory.getRedoStack());
            menu.show(this.owner.redoButton, this.owner.redoButton.getWidth(), 0);
        }

    }
}
