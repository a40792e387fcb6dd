/*
 * Copies the selected state of the owner's check box into its inverted setting each time the box
 * fires an action.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CheckBoxToggleListener implements ActionListener {
    final FilterPanel owner;

    CheckBoxToggleListener(FilterPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent ae) {
        owner.setInverted(owner.checkBox.isSelected());
    }
}
