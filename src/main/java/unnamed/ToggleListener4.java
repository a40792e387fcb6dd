/*
 * Copies a checkbox menu item's state to the owner model as the visibility of the column numbered
 * by value.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBoxMenuItem;

// un listener de case à cocher
class ToggleListener4 implements ActionListener { // une colonne
    final RowMapper owner;
    final Integer value;
    final JCheckBoxMenuItem item;
    
    ToggleListener4(RowMapper owner, Integer value, JCheckBoxMenuItem item) {
        this.owner = owner; this.value = value; this.item = item;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The item's state is read when the event fires, so the checked state after the click is
        // the one applied.
        owner.setColumnSelected(value, item.isSelected());
    }
}
