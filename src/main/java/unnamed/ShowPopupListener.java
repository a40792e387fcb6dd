/*
 * Shows the shared popup menu from PopupMenus under its button, with the menu's left edge at the
 * button's left edge and its top at the button's height.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

class ShowPopupListener implements ActionListener {
    final JButton button;
    final Editor owner;

    ShowPopupListener(Editor owner, JButton button) {
        this.owner = owner;
        this.button = button;
    }

    public void actionPerformed(ActionEvent e) {
        PopupMenus.getPopupMenu().show(button, 0, button.getHeight());
    }
}
