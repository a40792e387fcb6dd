/*
 * Drives the autocomplete popup from the keyboard, acting only on key release. Down and Up move
 * the popup's selection and Enter clicks the selected item. Escape does nothing, and any other key
 * rebuilds the popup through updatePopup.
 */
package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JMenuItem;
import javax.swing.MenuElement;
import javax.swing.SingleSelectionModel;

class PopupKeyListener extends KeyAdapter {

    /**
     * Returns the first item that is selected or armed. The cast assumes every sub-element is a
     * JMenuItem, as in menus built by updatePopup.
     */
    private JMenuItem getSelectedMenuItem() {
        if (owner.popup == null) {
            return null;
        }
        MenuElement[] sub = owner.popup.getSubElements();
        for (int i = 0, x = sub.length; i < x; i++) {
            JMenuItem item = (JMenuItem) sub[i];
            if (item.isSelected() || item.isArmed()) {
                return item;
            }
        }
        return null;
    }

    public void keyPressed(KeyEvent e) {
    }

    public void keyTyped(KeyEvent e) {
    }

    final AutoComplete owner;

    PopupKeyListener(AutoComplete owner) {
        this.owner = owner;
    }

    public void keyReleased(KeyEvent event) {
        if (owner.popup != null) {
            SingleSelectionModel model = owner.popup.getSelectionModel();
            int index = model.getSelectedIndex();
            if (event.getKeyCode() == KeyEvent.VK_DOWN) {
                index++;
                // Clamps at the last item, so with 3 items Down at index 2 stays at 2. From no
                // selection (-1), Down gives 0 and Up, clamped below, also gives 0.
                if (index >= owner.popup.getComponentCount()) {
                    index = owner.popup.getComponentCount() - 1;
                }
                model.setSelectedIndex(index);
                return;
            }
            else if (event.getKeyCode() == KeyEvent.VK_UP) {
                index--;
                if (index < 0) {
                    index = 0;
                }
                model.setSelectedIndex(index);
                return;
            }
            else if (event.getKeyCode() == KeyEvent.VK_ENTER) {
                JMenuItem item = getSelectedMenuItem();
                if (item != null) {
                    item.doClick();
                }
                return;
            }
            else if ((event.getKeyCode() == KeyEvent.VK_ESCAPE)) {
                // Escape returns without a rebuild, so the popup is not reopened by that key.
                return;
            }
        }
        // Also reached while no popup exists yet, so the first ordinary key release builds the
        // first popup.
        owner.updatePopup();
    }
}
