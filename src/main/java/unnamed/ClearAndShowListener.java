/*
 * Empties the owning MenuFilterListener's filterText, calls applyFilter on it and then shows its
 * menu, so the menu opens with the emptied filter already applied.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ClearAndShowListener implements ActionListener {
    final MenuFilterListener owner;

    ClearAndShowListener(MenuFilterListener owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.filterText.setLength(0);
        owner.applyFilter();
        owner.menu.setVisible(true);
    }
}
