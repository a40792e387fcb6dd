/*
 * Drives quick search inside StartupDialog's searchPopup. Typed letters and digits append to
 * quickFind, Backspace removes its last character, and each edit reruns filterProjects. Enter
 * clicks the armed item and hides the popup.
 */
package unnamed;

import java.awt.event.KeyEvent;

import javax.swing.JMenuItem;
import javax.swing.event.MenuKeyEvent;
import javax.swing.event.MenuKeyListener;

/**
 * Handles the key events while quick search is active
 */
class QuickSearchKeyHandler implements MenuKeyListener {
    final StartupDialog dialog;

    QuickSearchKeyHandler(StartupDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void menuKeyReleased(MenuKeyEvent e) {
    }

    @Override
    public void menuKeyPressed(MenuKeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_ENTER) {
            // Only the first armed JMenuItem is clicked, and components that are not menu items
            // are skipped. With no item armed, Enter does nothing.
            for (int i = 0; i < dialog.searchPopup.getComponentCount(); i++) {
                if (dialog.searchPopup.getComponent(i) instanceof JMenuItem) {
                    JMenuItem item = (JMenuItem) dialog.searchPopup.getComponent(i);
                    if (item.isArmed()) {
                        item.doClick();
                        dialog.searchPopup.setVisible(false);
                        return;
                    }
                }
            }
        } else if(e.getKeyCode() == KeyEvent.VK_BACK_SPACE) {
            String s = dialog.quickFind.getText();
            // On empty text the length guard leaves it empty, yet the list is still refiltered.
            if(s.length() > 0)
                s = s.substring(0, s.length()-1);
            dialog.quickFind.setText(s);
            dialog.filterProjects();
        }
    }

    @Override
    public void menuKeyTyped(MenuKeyEvent e) {
        // Enter and Backspace are handled on key press; their typed characters are not letters or
        // digits, so this test keeps them from being appended.
        if (Character.isLetterOrDigit(e.getKeyChar())) {
            dialog.quickFind.setText(dialog.quickFind.getText() + e.getKeyChar());
            dialog.filterProjects();
        }
    }
}
